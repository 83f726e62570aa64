package com.alrifen.magictv.data.remote;

import com.alrifen.magictv.data.model.AuthResponse;
import com.alrifen.magictv.data.model.Category;
import com.alrifen.magictv.data.model.Live;
import com.alrifen.magictv.data.model.LongEpgList;
import com.alrifen.magictv.data.model.SeriesCategory;
import com.alrifen.magictv.data.model.SeriesMainCategory;
import com.alrifen.magictv.data.model.ShortEpgList;
import com.alrifen.magictv.data.model.Vod;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Provide interface that is used by {@link retrofit2.Retrofit} to consume
 * web service.
 */
public interface ApiServices {

    // Static Constants
    String ACTION_LIVE_CATEGORIES = "get_live_categories";
    String ACTION_VOD_CATEGORIES = "get_vod_categories";
    String ACTION_VOD_STREAMS = "get_vod_streams";
    String ACTION_VOD_INFO = "";
    String ACTION_SERIES_MAIN_CATEGORIES = "get_series_categories";
    String ACTION_SERIES_CATEGORIES = "get_series";
    String ACTION_LIVE_STREAMS = "get_live_streams";
    String ACTION_LIVE_SHORT_EPG = "get_short_epg";
    String ACTION_LIVE_LONG_EPG = "get_simple_data_table";
    String CATEGORY_ID = "category_id";
    String DEBUG_ENDPOINT = "http://debug.example:25461/";

    /**
     * Request categories for the given action.
     *
     * @return Single of list of Category
     */
    @GET("player_api.php")
    Single<List<Category>> getCategories(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action);

    /**
     * Request Live channels of specified category.
     *
     * @param categoryId Live category id
     * @return Single of channels
     */
    @GET("player_api.php")
    Single<List<Live>> getCategoryChannels(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action,
            @Query("category_id") String categoryId);

    /**
     * Request short epg of specified channel.
     *
     * @param streamId Live stream id
     * @param limit    maximum number of messages
     * @return Single of ShortEpgList
     */
    @GET("player_api.php")
    Single<ShortEpgList> getShortEpg(@Query("username") String username,
                                     @Query("password") String password,
                                     @Query("action") String action,
                                     @Query("stream_id") String streamId,
                                     @Query("limit") String limit);

    @GET("player_api.php")
    Single<List<SeriesMainCategory>> getSeriesMainCategories(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action);

    /**
     * Request long epg of specified channel.
     *
     * @param streamId Live stream id
     * @return Single of LongEpgList
     */
    @GET("player_api.php")
    Single<LongEpgList> getLongEpg(@Query("username") String username,
                                   @Query("password") String password,
                                   @Query("action") String action,
                                   @Query("stream_id") String streamId);

    @GET("player_api.php")
    Single<List<SeriesCategory>> getSeriesCategories(@Query("username") String username,
                                                     @Query("password") String password,
                                                     @Query("action") String action,
                                                     @Query("category_id") String categoryId);

    @GET("player_api.php")
    Single<List<Vod>> getCategoryVod(@Query("username") String username,
                                     @Query("password") String password,
                                     @Query("action") String action,
                                     @Query("category_id") String categoryId);

    @GET("player_api.php")
    Single<AuthResponse> getUserInfo(@Query("username") String username,
                                     @Query("password") String password);

}
