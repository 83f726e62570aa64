/*
 * Performs the login request and publishes the outcome on loginSubject to any subscribed fragment.
 * loginUser calls the auth service on the io scheduler and handles the response on the main
 * thread. A non-zero auth flag saves the server address, port, credentials and expiry, rebuilds
 * both sets of API services and then emits SUCCESS. A zero flag or any error emits FAILED. Because
 * loginSubject is a PublishSubject, a status emitted while no one is subscribed is dropped.
 */
package com.alrifen.magictv.ui.phone.login;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.data.model.AuthResponse;
import com.alrifen.magictv.util.Constants;
import com.alrifen.magictv.util.Utility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class PhoneLoginViewModel extends ViewModel {

    /**
     * Package-private so PhoneLoginFragment can subscribe to it directly.
     */
    PublishSubject<Constants.status> loginSubject = PublishSubject.create();

    void loginUser(String username, String password) {
        // Read on the calling thread and kept final so the response callback can use it.
        final String deviceId = DeviceUtils.getAndroidID();
        NetworkUtils.getIPAddress(true);

        NewTvAppApplication.getAuthService().getUserInfo(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthResponse>() {
                               @Override
                               public void accept(AuthResponse authResponse) throws Exception {
                                   if (authResponse.getUserInfo().getAuth() != 0) {
                                       Utility.saveLoginPref(deviceId, authResponse.getServerInfo().getProtocol() + "://" + authResponse.getServerInfo().getUrl(),
                                               Integer.valueOf(authResponse.getServerInfo().getPort()), username, password, authResponse.getUserInfo().getExpDate());
                                       // Preferences are saved first and both service sets are
                                       // rebuilt before SUCCESS is emitted, so a subscriber that
                                       // reacts to SUCCESS runs only after both steps.
                                       NewTvAppApplication.createApiServices();
                                       NewTvAppApplication.createSecondApiServices();
                                       loginSubject.onNext(Constants.status.SUCCESS);
                                   } else {
                                       loginSubject.onNext(Constants.status.FAILED);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Errors from the request are reported with the same FAILED
                                   // status as rejected credentials, so a subscriber cannot tell
                                   // the two apart.
                                   loginSubject.onNext(Constants.status.FAILED);
                               }
                           }
                );
    }

}
