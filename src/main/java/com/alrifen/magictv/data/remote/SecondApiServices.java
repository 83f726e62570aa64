/*
 * Declares a Retrofit GET to apitest.php that returns a series' episodes as an RxJava Single,
 * sending credentials and category as the query parameters user, pass and cat.
 */
package com.alrifen.magictv.data.remote;

import com.alrifen.magictv.data.model.SeriesEpisode;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SecondApiServices {

    @GET("apitest.php")
    Single<List<SeriesEpisode>> getSeriesEpisodes(@Query("user") String username,
                                                  @Query("pass") String password,
                                                  @Query("cat") String categoryId);

}
