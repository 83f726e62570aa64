package com.alrifen.magictv;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.alrifen.magictv.data.local.PreferencesHelper;
import com.alrifen.magictv.data.remote.ApiServices;
import com.alrifen.magictv.data.remote.AuthServices;
import com.alrifen.magictv.data.remote.SecondApiServices;
import com.alrifen.magictv.data.uimodel.MyObjectBox;
import com.alrifen.magictv.data.viewmodel.DataViewModel;

import io.objectbox.BoxStore;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the app-wide settings, store, services and data view model, and hands them out through
 * static getters. The API services are made on the stored host and port once a user is signed in.
 */
public class NewTvAppApplication extends Application {

    /**
     * A system property that points the sign-in at another panel than AuthServices.AUTH_ENDPOINT.
     */
    public static final String AUTH_ENDPOINT_PROPERTY = "magictv.authEndpoint";

    private static PreferencesHelper preferencesHelper;
    private static BoxStore boxStore;
    private static AuthServices authService;
    private static ApiServices apiService;
    private static SecondApiServices secondApiService;
    private static DataViewModel dataViewModel;

    @Override
    public void onCreate() {
        super.onCreate();
        // Library manifests are not merged, so utilcode's own init provider does not run.
        Utils.init(this);
        preferencesHelper = new PreferencesHelper(this);
        boxStore = MyObjectBox.builder().build();
        authService = createRetrofit(System.getProperty(AUTH_ENDPOINT_PROPERTY, AuthServices.AUTH_ENDPOINT))
                .create(AuthServices.class);
        dataViewModel = new DataViewModel();
    }

    public static void createApiServices() {
        apiService = createRetrofit(getBaseUrl()).create(ApiServices.class);
    }

    public static void createSecondApiServices() {
        secondApiService = createRetrofit(getBaseUrl()).create(SecondApiServices.class);
    }

    private static String getBaseUrl() {
        return preferencesHelper.getHost() + ":" + preferencesHelper.getPort() + "/";
    }

    private static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static PreferencesHelper getPreferencesHelper() {
        return preferencesHelper;
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }

    public static AuthServices getAuthService() {
        return authService;
    }

    public static ApiServices getApiService() {
        return apiService;
    }

    public static SecondApiServices getSecondApiService() {
        return secondApiService;
    }

    public static DataViewModel getDataViewModel() {
        return dataViewModel;
    }
}
