package com.alrifen.magictv.data.remote;

import com.alrifen.magictv.data.model.AuthActivationResponse;
import com.alrifen.magictv.data.model.AuthResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Provide interface that is used by {@link retrofit2.Retrofit} to consume
 * auth web service.
 */

public interface AuthServices {

    // Static Constants
    String AUTH_ENDPOINT = "http://auth.example:25461/";

    /**
     * Request activation response.
     *
     * @param ip  ip query value
     * @param uid device id
     * @param key activation key
     * @return Single of AuthActivationResponse
     */
    @GET("activate.php")
    Single<AuthActivationResponse> authUser(@Query("ip") String ip,
                                            @Query("uid") String uid,
                                            @Query("key") String key);

    @GET("player_api.php")
    Single<AuthResponse> getUserInfo(@Query("username") String username,
                                     @Query("password") String password);

}
