/*
 * Loads live channels, video-on-demand items and series data from a remote API, checks and
 * converts each item into a stored UI model in ObjectBox, and reports progress through one shared
 * LoadingState pushed on loadingSubject. start must be called first: it reads the saved
 * credentials, opens every box, creates the subjects and then begins one of three load chains.
 * Each chain fetches items before their categories, because the category filters count items
 * already stored. The network work runs on the io scheduler, while results are stored and reported
 * on the main thread. Load subscriptions go into one CompositeDisposable, which onPause clears and
 * onDestroy disposes, and two further methods refresh the saved login and expiry data from the
 * server.
 */
package com.alrifen.magictv.data.viewmodel;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.blankj.utilcode.util.DeviceUtils;
import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.data.model.AuthResponse;
import com.alrifen.magictv.data.model.Category;
import com.alrifen.magictv.data.model.Live;
import com.alrifen.magictv.data.model.LoadingState;
import com.alrifen.magictv.data.model.SeriesCategory;
import com.alrifen.magictv.data.model.SeriesEpisode;
import com.alrifen.magictv.data.model.SeriesMainCategory;
import com.alrifen.magictv.data.model.Vod;
import com.alrifen.magictv.data.remote.ApiServices;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.LiveEpgUi;
import com.alrifen.magictv.data.uimodel.LiveUi;
import com.alrifen.magictv.data.uimodel.LiveUi_;
import com.alrifen.magictv.data.uimodel.SeriesCategoryUi;
import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi;
import com.alrifen.magictv.data.uimodel.SeriesMainCategoryUi;
import com.alrifen.magictv.data.uimodel.VodCategoryLock;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodFavorite;
import com.alrifen.magictv.data.uimodel.VodUi;
import com.alrifen.magictv.data.uimodel.VodUi_;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.io.IOException;
import java.util.List;

import retrofit2.HttpException;

/**
 * Has no Android lifecycle of its own: its owner calls start first, then onPause and onDestroy at
 * the matching points. Every public subject and box is null until start has run, so subscribers
 * and readers must come after it.
 */
public class DataViewModel{

    /**
     * A ReplaySubject hands every item it has ever received to each new subscriber. start replaces
     * both subjects, so a subscription made before a later start call stays on the old instance.
     */
    public ReplaySubject<List<Category>> liveCategoriesSubject;
    public ReplaySubject<List<Category>> vodCategoriesSubject;
    /**
     * A PublishSubject passes on only the events that arrive after a subscriber joins; earlier key
     * events are not replayed.
     */
    public PublishSubject<KeyEvent> keyEventPublishSubject;


    /**
     * start takes each box from the application's BoxStore, and the box stays bound for the life
     * of this object. The filter steps read liveUiBox and vodUiBox on the io thread, while the
     * success handlers write to the boxes on the main thread.
     */
    public Box<LiveCategoryUi> liveCategoryUiBox;
    public Box<LiveUi> liveUiBox;
    public Box<LiveEpgUi> liveEpgUiBox;
    public Box<VodCategoryUi> vodCategoryUiBox;
    public Box<VodUi> vodUiBox;
    public Box<VodCategoryLock> vodCategoryLockBox;
    public Box<VodFavorite> vodFavoriteBox;
    public Box<SeriesMainCategoryUi> seriesMainCategoryUiBox;
    public Box<SeriesCategoryUi> seriesCategoryUiBox;
    public Box<SeriesEpisodeUi> seriesEpisodeUiBox;

    /**
     * Every load chain shares this object and changes it in place: the handlers set flags on this
     * one instance and push it again. Only start, the tryAgain methods and loadSeriesEpisodes put
     * a new LoadingState in its place, and that is the only way to drop error flags left by an
     * earlier failure.
     */
    private LoadingState loadingState;
    /**
     * A BehaviorSubject keeps its latest value, so a screen that subscribes mid-load first
     * receives the current LoadingState and then each later push.
     */
    public BehaviorSubject<LoadingState> loadingSubject;

    /**
     * start copies these from preferences once, and every load request uses them; a login saved
     * later does not reach the loads until start runs again.
     */
    String userName;
    String password;

    /**
     * Set to true only in updatePref, after a successful user info answer in updateLoginData;
     * nothing here sets it back to false.
     */
    private boolean isLoginUpdated = false;
    public boolean isLiveMainFragmentFirstLoad = true;
    public boolean isLiveChooseScreenFirstLoad = true;
    public boolean isSeriesChooseScreenFirstLoad = true;

    /**
     * The order counters are advanced inside the map step on the io scheduler and reset on the
     * main thread before each load and after each success. The live counter starts at 5 because
     * orders 1 to 4 belong to the built-in categories.
     */
    private int categoryOrderCounter = 5;
    private int vodCategoryOrderCounter = 1;
    private int serieMainCategoryOrderCounter = 1;
    private int seriesCategoryOrderCounter = 1;


    public boolean isFirstTime = true;

    /**
     * Holds the load subscriptions so they can be cancelled together; updateExpireDate does not
     * add its subscription here.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Puts new subjects, boxes and a new LoadingState in place before loading, so a repeat call
     * starts from a fresh state. The stored box contents are kept. Only the chain for the chosen
     * type runs, and any type other than 0, 1 or 2 sets everything up but loads nothing.
     */
    public void start(int type){
        userName = NewTvAppApplication.getPreferencesHelper().getUsername();
        password = NewTvAppApplication.getPreferencesHelper().getPassword();
        // Any subscriber of the previous subjects stops hearing from this object once these new
        // instances are in place.
        liveCategoriesSubject = ReplaySubject.create();
        vodCategoriesSubject = ReplaySubject.create();
        keyEventPublishSubject = PublishSubject.create();
        liveCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(LiveCategoryUi.class);
        liveUiBox = NewTvAppApplication.getBoxStore().boxFor(LiveUi.class);
        liveEpgUiBox = NewTvAppApplication.getBoxStore().boxFor(LiveEpgUi.class);
        vodCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class);
        vodUiBox = NewTvAppApplication.getBoxStore().boxFor(VodUi.class);
        vodCategoryLockBox = NewTvAppApplication.getBoxStore().boxFor(VodCategoryLock.class);
        vodFavoriteBox = NewTvAppApplication.getBoxStore().boxFor(VodFavorite.class);
        seriesMainCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(SeriesMainCategoryUi.class);
        seriesCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(SeriesCategoryUi.class);
        seriesEpisodeUiBox = NewTvAppApplication.getBoxStore().boxFor(SeriesEpisodeUi.class);

        // The state must exist before the switch, since each entry method pushes it as its first
        // step.
        loadingState = new LoadingState();
        loadingSubject = BehaviorSubject.create();

        // 0 = live, 1 = vod, 2 = series
        switch (type){
            case 0:loadLiveData();break;
            case 1: loadVodCategories();break;
            case 2: loadSeriesMainCategories();break;
        }
    }

    /**
     * Pushes the current state before any request so observers can show a loading view at once.
     * Channels are fetched first, and the categories follow only after the channels are stored.
     */
    private void loadLiveData(){
        loadingSubject.onNext(loadingState);
        newLoadLiveChannels();
    }

    /**
     * Asks the auth service for user info with the credentials now in preferences, not the copies
     * taken in start. On success it saves the server address, port, credentials and expiry date
     * through updatePref.
     */
    public void updateLoginData(Context context){
        final String username = NewTvAppApplication.getPreferencesHelper().getUsername();
        final String password = NewTvAppApplication.getPreferencesHelper().getPassword();
        // Added to compositeDisposable, so onPause or onDestroy before the answer arrives cancels
        // the update and nothing is written.
        compositeDisposable.add(NewTvAppApplication.getAuthService().getUserInfo(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthResponse>() {
                    @Override
                    public void accept(AuthResponse authResponse) throws Exception {
                        updatePref(authResponse.getServerInfo().getProtocol() + "://" + authResponse.getServerInfo().getUrl(),
                                Integer.valueOf(authResponse.getServerInfo().getPort()),
                                username, password, authResponse.getUserInfo().getExpDate());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is only logged; isLoginUpdated and the saved
                        // preferences stay as they were.
                        Log.i("MagicTv", "login data not updated: " + throwable);
                    }
                }));
    }

    /**
     * clear cancels every running load but leaves the container usable, so a later tryAgain or
     * load call can add new subscriptions. A load cut off here never pushes its final state, so
     * observers keep whatever state was pushed last.
     */
    public void onPause(){
        compositeDisposable.clear();
    }

    /**
     * After dispose, RxJava disposes at once any subscription added later, so no load started
     * after this call delivers results.
     */
    public void onDestroy(){
        compositeDisposable.dispose();
    }

    /**
     * A new LoadingState drops the error flags of the failed attempt. The whole live chain then
     * runs again, channels first, even when only the category request had failed.
     */
    public void tryAgainLiveCategories(){
        loadingState = new LoadingState();
        loadLiveData();
    }

    public boolean isLoginUpdated(){
        return isLoginUpdated;
    }

    /**
     * Writes the refreshed server data into preferences and marks the login as updated. The
     * username and password written here are the same ones that were sent in the request.
     */
    private void updatePref(String host, Integer port, String username, String password, String expireDate){
        NewTvAppApplication.getPreferencesHelper().setExpireDate(expireDate);
        NewTvAppApplication.getPreferencesHelper().setHost(host);
        NewTvAppApplication.getPreferencesHelper().setPort(port);
        NewTvAppApplication.getPreferencesHelper().setUsername(username);
        NewTvAppApplication.getPreferencesHelper().setPassword(password);
        NewTvAppApplication.getPreferencesHelper().setExpireDate(expireDate);
        isLoginUpdated = true;
    }

    /**
     * Refreshes the saved expiry date and server data, using the credentials in preferences at
     * call time. Its subscription is not kept in compositeDisposable, so onPause and onDestroy do
     * not cancel it, and the answer may still be saved after them.
     */
    public void updateExpireDate(){
        NewTvAppApplication.getApiService().getUserInfo(NewTvAppApplication.getPreferencesHelper().getUsername(), NewTvAppApplication.getPreferencesHelper().getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthResponse>() {
                    @Override
                    public void accept(AuthResponse authResponse) throws Exception {
                        // On success the device's Android ID is saved along with the rest, and the
                        // credentials are read from preferences again instead of being taken from
                        // the response.
                        String deviceId = DeviceUtils.getAndroidID();
                        String host = authResponse.getServerInfo().getProtocol() + "://" + authResponse.getServerInfo().getUrl();
                        Integer port = Integer.valueOf(authResponse.getServerInfo().getPort());
                        String username = NewTvAppApplication.getPreferencesHelper().getUsername();
                        String password = NewTvAppApplication.getPreferencesHelper().getPassword();
                        saveLoginPref(deviceId, host, port, username, password, authResponse.getUserInfo().getExpDate());
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped without logging, and preferences keep their previous
                    // values.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Unlike updatePref, this also stores the device id and marks the user as signed in, and it
     * leaves isLoginUpdated untouched.
     */
    private void saveLoginPref(String device_id, String host, Integer port,
                               String username, String password,
                               String expireDate){
        NewTvAppApplication.getPreferencesHelper().setDeviceId(device_id);
        NewTvAppApplication.getPreferencesHelper().setHost(host);
        NewTvAppApplication.getPreferencesHelper().setPort(port);
        NewTvAppApplication.getPreferencesHelper().setUsername(username);
        NewTvAppApplication.getPreferencesHelper().setPassword(password);
        NewTvAppApplication.getPreferencesHelper().setExpireDate(expireDate);
        NewTvAppApplication.getPreferencesHelper().setIsSigned(true);
    }

    /**
     * Fetches the live category list and keeps only the categories that have stored channels. It
     * is reached only from onLiveChannelsSuccess, so liveUiBox already holds the new channels when
     * the filter runs.
     */
    private void newLoadLiveCategories(){
        categoryOrderCounter = 5;
        compositeDisposable.add(NewTvAppApplication.getApiService().getCategories(userName, password,
                                ApiServices.ACTION_LIVE_CATEGORIES)
                .toObservable()
                .flatMapIterable(new Function<List<Category>, Iterable<Category>>() {
                    @Override
                    public Iterable<Category> apply(final List<Category> categories) throws Exception {
                        return categories;
                    }
                })
                .filter(new Predicate<Category>() {
                    @Override
                    public boolean test(Category category) throws Exception {
                        // Everything before observeOn, including this box query and the counter
                        // steps in the map, runs on the io scheduler. Both subscribe handlers run
                        // on the main thread.
                        return isValidCategory(category);
                    }
                })
                .map(new Function<Category, LiveCategoryUi>() {
                    @Override
                    public LiveCategoryUi apply(Category category) throws Exception {
                        return transformCategoryToLiveCategory(category);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LiveCategoryUi>>() {
                    @Override
                    public void accept(List<LiveCategoryUi> liveCategoriesUi) throws Exception {
                        onLiveCategorySuccess(liveCategoriesUi);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the category flag is cleared here, because onLiveChannelsSuccess
                        // had already cleared the channel flag before this request began.
                        loadingState.setCategoryLoading(false);
                        // HttpException (a non-2xx response) and IOException (for example no
                        // connection or a timeout) both count as network errors. Anything else,
                        // such as a parse failure of the answer, is reported as a loading error.
                        if(throwable instanceof HttpException){
                            loadingState.setNetworkError(true);
                        } else if(throwable instanceof IOException){
                            loadingState.setNetworkError(true);
                        } else {
                            loadingState.setCategoryLoadingError(true);
                        }
                        // The same LoadingState instance is pushed again, so observers must read
                        // its flags and cannot tell two pushes apart by reference.
                        loadingSubject.onNext(loadingState);
                        if(throwable != null && throwable.getMessage() != null) {
                            Log.i("MagicTv", throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Stores four built-in categories with fixed ids and orders 1 to 4, then the server categories
     * numbered from 5, and reports success. Each run writes the built-ins again under the same
     * ids.
     */
    private void onLiveCategorySuccess(List<LiveCategoryUi> liveCategoriesUi){
        LiveCategoryUi liveSettingsCategory = new LiveCategoryUi();
        liveSettingsCategory.setId(999999999L);
        liveSettingsCategory.setName("Settings");
        liveSettingsCategory.setOrder(1);
        LiveCategoryUi searchCategory = new LiveCategoryUi();
        searchCategory.setId(999999998L);
        searchCategory.setName("Search");
        searchCategory.setOrder(2);
        LiveCategoryUi liveFavoriteCategory = new LiveCategoryUi();
        liveFavoriteCategory.setId(999999997L);
        liveFavoriteCategory.setName("Favorites");
        liveFavoriteCategory.setOrder(3);
        LiveCategoryUi liveAllCategory = new LiveCategoryUi();
        liveAllCategory.setId(999999996L);
        liveAllCategory.setName("All Channels");
        liveAllCategory.setOrder(4);
        liveCategoryUiBox.put(liveSettingsCategory);
        liveCategoryUiBox.put(searchCategory);
        liveCategoryUiBox.put(liveFavoriteCategory);
        liveCategoryUiBox.put(liveAllCategory);
        // The box is not emptied first, so categories saved by an earlier load that the server no
        // longer sends stay stored.
        liveCategoryUiBox.put(liveCategoriesUi);
        loadingState.setCategoryLoading(false);
        loadingSubject.onNext(loadingState);
        categoryOrderCounter = 5;
    }

    /**
     * A category is kept only if its id is a number, its name is non-null and at least one stored
     * channel has that categoryKey. A category with a non-numeric id is skipped.
     */
    private boolean isValidCategory(Category category){
        if(category.getCategoryId() == null || !isNumber(category.getCategoryId()) || category.getCategoryName() == null){
            return false;
        }
        // For example, category "12" is kept only when some LiveUi with categoryKey 12 is already
        // stored, which is why the channels must be saved before this chain starts.
        return (liveUiBox.query().equal(LiveUi_.categoryKey, Long.valueOf(category.getCategoryId()).longValue()).build().count() > 0);
    }

    /**
     * Builds the stored form of one category. The locked flag is copied from any entry already
     * stored under the same id, so a user's lock survives a reload, and a new category keeps the
     * model's default.
     */
    private LiveCategoryUi transformCategoryToLiveCategory(Category category){
        LiveCategoryUi liveCategoryUi = new LiveCategoryUi();
        liveCategoryUi.setId(Long.valueOf(category.getCategoryId()));
        liveCategoryUi.setName(category.getCategoryName());
        if(liveCategoryUiBox.get(liveCategoryUi.getId()) != null){
            liveCategoryUi.setLocked(liveCategoryUiBox.get(liveCategoryUi.getId()).isLocked());
        }
        // Orders follow the sequence in which categories pass the filter: three kept categories
        // get orders 5, 6 and 7.
        liveCategoryUi.setOrder(categoryOrderCounter);
        categoryOrderCounter++;
        return liveCategoryUi;
    }

    /**
     * Fetches every live stream in one request, keeps the complete ones, converts and stores them,
     * and on success starts the category load.
     */
    private void newLoadLiveChannels(){
        compositeDisposable.add(NewTvAppApplication.getApiService().getCategoryChannels(userName, password, ApiServices.ACTION_LIVE_STREAMS, "0")
                .toObservable()
                .flatMapIterable(new Function<List<Live>, Iterable<Live>>() {
                    @Override
                    public Iterable<Live> apply(List<Live> lives) throws Exception {
                        return lives;
                    }
                })
                .filter(new Predicate<Live>() {
                    @Override
                    public boolean test(Live live) throws Exception {
                        return isValidLive(live);
                    }
                })
                .map(new Function<Live, LiveUi>() {
                    @Override
                    public LiveUi apply(Live live) throws Exception {
                        return transformLiveToLiveUi(live);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LiveUi>>() {
                    @Override
                    public void accept(List<LiveUi> liveUis) throws Exception {
                        onLiveChannelsSuccess(liveUis);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both loading flags are cleared, because the category request never
                        // starts when the channel request fails.
                        loadingState.setLivesLoading(false);
                        loadingState.setCategoryLoading(false);
                        if(throwable instanceof HttpException){
                            loadingState.setNetworkError(true);
                        } else if(throwable instanceof IOException){
                            loadingState.setNetworkError(true);
                        } else {
                            loadingState.setLivesLoadingError(true);
                        }
                        loadingSubject.onNext(loadingState);
                        if(throwable != null && throwable.getMessage() != null) {
                            Log.i("MagicTv", throwable.getMessage());
                        }
                    }
                })
        );
    }

    private void onLiveChannelsSuccess(List<LiveUi> liveUis){
        // There is no removeAll here: channels stored earlier and missing from this answer stay in
        // the box and still count in isValidCategory.
        liveUiBox.put(liveUis);
        loadingState.setLivesLoading(false);
        loadingSubject.onNext(loadingState);
        // The category load is chained here, after the put, because isValidCategory counts
        // channels in liveUiBox.
        newLoadLiveCategories();
    }

    /**
     * A channel needs num, a numeric category id, name, stream type and stream id. A channel with
     * a non-numeric category id is skipped.
     */
    private boolean isValidLive(Live live){
        // The checks run in turn, and the first missing field rejects the channel. The stream icon
        // and the EPG channel id are optional and get defaults in transformLiveToLiveUi.
        if(live.getNum() == null){
            return false;
        }
        if(live.getCategoryId() == null || !isNumber(live.getCategoryId())){
            return false;
        }
        if(live.getName() == null){
            return false;
        }
        if(live.getStreamType() == null){
            return false;
        }

        return live.getStreamId() != null;
    }

    /**
     * Converts one channel that passed isValidLive; each field read here without a null check was
     * checked there.
     */
    private LiveUi transformLiveToLiveUi(Live live){
        LiveUi liveUi = new LiveUi();
        // The channel number becomes the stored id, and the favorite lookup below depends on that
        // same id staying stable across loads.
        liveUi.setId(live.getNum().intValue());
        liveUi.setCategoryKey(Integer.valueOf(live.getCategoryId()));
        liveUi.setName(live.getName());
        // A missing icon or EPG id is stored as an empty string, so channels built here carry no
        // null in either field.
        if(live.getStreamIcon() != null) {
            liveUi.setImageUrl(live.getStreamIcon());
        } else {
            liveUi.setImageUrl("");
        }
        liveUi.setStreamType(live.getStreamType());
        liveUi.setStreamId(live.getStreamId());
        if(live.getEpgChannelId() != null){
            liveUi.setEgpId(live.getEpgChannelId());
        } else {
            liveUi.setEgpId("");
        }
        // Copies the favorite mark from the entry already stored under the same id, so favorites
        // survive a reload; a channel seen for the first time keeps the model's default.
        if(liveUiBox.get(liveUi.getId()) != null){
            liveUi.setInFavorite(liveUiBox.get(liveUi.getId()).isInFavorite());
        }
        return liveUi;
    }

    /**
     * Works like the live category load, but numbering starts at 1 because VOD has no built-in
     * categories, and the filter counts stored VOD items, not channels.
     */
    private void newLoadVodCategories(){
        vodCategoryOrderCounter = 1;
        compositeDisposable.add(NewTvAppApplication.getApiService().getCategories(userName, password,
                ApiServices.ACTION_VOD_CATEGORIES)
                .toObservable()
                .flatMapIterable(new Function<List<Category>, Iterable<Category>>() {
                    @Override
                    public Iterable<Category> apply(final List<Category> categories) throws Exception {
                        return categories;
                    }
                })
                .filter(new Predicate<Category>() {
                    @Override
                    public boolean test(Category category) throws Exception {
                        return isValidVodCategory(category);
                    }
                })
                .map(new Function<Category, VodCategoryUi>() {
                    @Override
                    public VodCategoryUi apply(Category category) throws Exception {
                        return transformCategoryToVodCategory(category);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodCategoryUi>>() {
                    @Override
                    public void accept(List<VodCategoryUi> vodCategoriesUi) throws Exception {
                        onVodCategorySuccess(vodCategoriesUi);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingState.setCategoryLoading(false);
                        if(throwable instanceof HttpException){
                            loadingState.setNetworkError(true);
                        } else if(throwable instanceof IOException){
                            loadingState.setNetworkError(true);
                        } else {
                            loadingState.setCategoryLoadingError(true);
                        }
                        loadingSubject.onNext(loadingState);
                        if(throwable != null && throwable.getMessage() != null) {
                            Log.i("MagicTv", throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Unlike the live categories, the box is emptied first, so afterwards it holds exactly this
     * answer. Lock states are kept in vodCategoryLockBox, so they survive the wipe.
     */
    private void onVodCategorySuccess(List<VodCategoryUi> vodCategoriesUi){
        vodCategoryUiBox.removeAll();
        vodCategoryUiBox.put(vodCategoriesUi);
        loadingState.setCategoryLoading(false);
        loadingSubject.onNext(loadingState);
        vodCategoryOrderCounter = 1;
    }

    private boolean isValidVodCategory(Category category){
        if(category.getCategoryId() == null || !isNumber(category.getCategoryId()) || category.getCategoryName() == null){
            return false;
        }
        // For example, category "7" is kept only when vodUiBox holds an item with categoryKey 7.
        // onVodChannelSuccess empties and refills that box first, so only categories with items in
        // the latest answer pass.
        return (vodUiBox.query().equal(VodUi_.categoryKey, Long.valueOf(category.getCategoryId()).longValue()).build().count() > 0);
    }

    /**
     * A category counts as locked when vodCategoryLockBox holds any entry under the same id; the
     * content of that entry is not read.
     */
    private VodCategoryUi transformCategoryToVodCategory(Category category){
        VodCategoryUi vodCategoryUi = new VodCategoryUi();
        vodCategoryUi.setId(Long.valueOf(category.getCategoryId()));
        vodCategoryUi.setName(category.getCategoryName());
        boolean isLocked = (vodCategoryLockBox.get(vodCategoryUi.getId()) != null);
        vodCategoryUi.setLocked(isLocked);
        vodCategoryUi.setOrder(vodCategoryOrderCounter);
        vodCategoryOrderCounter++;
        return vodCategoryUi;
    }

    /**
     * Fetches every VOD item at once. Its handlers set the lives flags of LoadingState, so
     * observers see VOD item progress through the same flags that live channels use.
     */
    private void newLoadVodChannels(){
        compositeDisposable.add(NewTvAppApplication.getApiService().getCategoryVod(userName, password, ApiServices.ACTION_VOD_STREAMS, "0")
                .toObservable()
                .flatMapIterable(new Function<List<Vod>, Iterable<Vod>>() {
                    @Override
                    public Iterable<Vod> apply(List<Vod> vodsIn) throws Exception {
                        return vodsIn;
                    }
                })
                .filter(new Predicate<Vod>() {
                    @Override
                    public boolean test(Vod vodIn) throws Exception {
                        return isValidVod(vodIn);
                    }
                })
                .map(new Function<Vod, VodUi>() {
                    @Override
                    public VodUi apply(Vod vodIn) throws Exception {
                        return transformVodToVodUi(vodIn);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodUi>>() {
                    @Override
                    public void accept(List<VodUi> vods) throws Exception {
                        onVodChannelSuccess(vods);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingState.setLivesLoading(false);
                        loadingState.setCategoryLoading(false);
                        if(throwable instanceof HttpException){
                            loadingState.setNetworkError(true);
                        } else if(throwable instanceof IOException){
                            loadingState.setNetworkError(true);
                        } else {
                            loadingState.setLivesLoadingError(true);
                        }
                        loadingSubject.onNext(loadingState);
                        if(throwable != null && throwable.getMessage() != null) {
                            Log.i("MagicTv", throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * The box is emptied before the put, so items the server no longer sends are removed here.
     * Favorites live in vodFavoriteBox and were already applied in the transform step.
     */
    private void onVodChannelSuccess(List<VodUi> vods){
        vodUiBox.removeAll();
        vodUiBox.put(vods);
        loadingState.setLivesLoading(false);
        loadingSubject.onNext(loadingState);
        // Categories load only after the items are stored, since isValidVodCategory counts them.
        newLoadVodCategories();
    }

    /**
     * The container extension is not checked, so it can be stored as null.
     */
    private boolean isValidVod(Vod vodIn){
        if(vodIn.getNum() == null){
            return false;
        }
        if(vodIn.getCategoryId() == null || !isNumber(vodIn.getCategoryId())){
            return false;
        }
        if(vodIn.getName() == null){
            return false;
        }
        if(vodIn.getStreamType() == null){
            return false;
        }

        return vodIn.getStreamId() != null;
    }

    private VodUi transformVodToVodUi(Vod vodIn){
        VodUi vodUi = new VodUi();
        // As with channels, the item number is the stored id and the key for vodFavoriteBox
        // lookups.
        vodUi.setId(vodIn.getNum().intValue());
        vodUi.setCategoryKey(Integer.valueOf(vodIn.getCategoryId()));
        vodUi.setName(vodIn.getName());
        if(vodIn.getStreamIcon() != null) {
            vodUi.setImageUrl(vodIn.getStreamIcon());
        } else {
            vodUi.setImageUrl("");
        }
        vodUi.setStreamType(vodIn.getStreamType());
        vodUi.setStreamId(vodIn.getStreamId());
        vodUi.setContainerExtension(vodIn.getContainerExtension());
        // An item is a favorite when vodFavoriteBox has an entry under its id.
        boolean isInFavorite = (vodFavoriteBox.get(vodUi.getId()) != null);
        vodUi.setInFavorite(isInFavorite);
        return vodUi;
    }

    /**
     * Entry point for type 1: pushes the state, then loads the items and, after them, the
     * categories.
     */
    private void loadVodCategories(){
        loadingSubject.onNext(loadingState);
        newLoadVodChannels();
    }

    /**
     * A new LoadingState clears earlier error flags before the full VOD chain runs again.
     */
    public void tryAgainVodCategories(){
        loadingState = new LoadingState();
        loadVodCategories();
    }

    /**
     * A new LoadingState clears earlier error flags before the main category request runs again.
     */
    public void tryAgainSeriesMainCategories(){
        loadingState = new LoadingState();
        loadSeriesMainCategories();
    }

    /**
     * Entry point for type 2. Only the main categories load here; series and episodes wait until
     * loadSeriesEpisodes is called.
     */
    private void loadSeriesMainCategories(){
        loadingSubject.onNext(loadingState);
        newLoadSeriesMainCategories();
    }

    /**
     * Main categories do not depend on stored items, so this chain needs no earlier load, and each
     * entry that passes the field checks is kept.
     */
    private void newLoadSeriesMainCategories(){
        serieMainCategoryOrderCounter = 1;
        compositeDisposable.add(NewTvAppApplication.getApiService().getSeriesMainCategories(userName, password,
                ApiServices.ACTION_SERIES_MAIN_CATEGORIES)
                .toObservable()
                .flatMapIterable(new Function<List<SeriesMainCategory>, Iterable<SeriesMainCategory>>() {
                    @Override
                    public Iterable<SeriesMainCategory> apply(final List<SeriesMainCategory> categories) throws Exception {
                        return categories;
                    }
                })
                .filter(new Predicate<SeriesMainCategory>() {
                    @Override
                    public boolean test(SeriesMainCategory category) throws Exception {
                        return isValidSeriesMainCategory(category);
                    }
                })
                .map(new Function<SeriesMainCategory, SeriesMainCategoryUi>() {
                    @Override
                    public SeriesMainCategoryUi apply(SeriesMainCategory category) throws Exception {
                        return transformCategoryToSeriesMainCategory(category);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SeriesMainCategoryUi>>() {
                    @Override
                    public void accept(List<SeriesMainCategoryUi> seriesMainCategories) throws Exception {
                        onSeriesMainCategorySuccess(seriesMainCategories);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingState.setCategoryLoading(false);
                        if(throwable instanceof HttpException){
                            loadingState.setNetworkError(true);
                        } else if(throwable instanceof IOException){
                            loadingState.setNetworkError(true);
                        } else {
                            loadingState.setCategoryLoadingError(true);
                        }
                        loadingSubject.onNext(loadingState);
                        if(throwable != null && throwable.getMessage() != null) {
                            Log.i("MagicTv", throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * An empty or non-numeric id is rejected because Long.valueOf would throw on it in
     * transformCategoryToSeriesMainCategory.
     */
    private boolean isValidSeriesMainCategory(SeriesMainCategory seriesMainCategory){
        if(seriesMainCategory.getCategoryId() == null || !isNumber(seriesMainCategory.getCategoryId()) || seriesMainCategory.getCategoryName() == null){
            return false;
        }
        return true;
    }

    /**
     * Main categories are built unlocked on every load and are numbered 1, 2, 3 in the order they
     * pass the filter.
     */
    private SeriesMainCategoryUi transformCategoryToSeriesMainCategory(SeriesMainCategory category){
        SeriesMainCategoryUi seriesMainCategoryUi = new SeriesMainCategoryUi();
        seriesMainCategoryUi.setId(Long.valueOf(category.getCategoryId()));
        seriesMainCategoryUi.setName(category.getCategoryName());
        seriesMainCategoryUi.setLocked(false);
        seriesMainCategoryUi.setOrder(serieMainCategoryOrderCounter);
        serieMainCategoryOrderCounter++;
        return seriesMainCategoryUi;
    }

    /**
     * The box is emptied before the put, so it holds exactly the latest answer, and because each
     * entry is built unlocked, no lock carries over between loads.
     */
    private void onSeriesMainCategorySuccess(List<SeriesMainCategoryUi> seriesMainCategoriesUi){
        seriesMainCategoryUiBox.removeAll();
        seriesMainCategoryUiBox.put(seriesMainCategoriesUi);
        loadingState.setCategoryLoading(false);
        loadingSubject.onNext(loadingState);
        serieMainCategoryOrderCounter = 1;
    }

    /**
     * Loads the series of one main category. It is called only from onSeriesEpisodesSuccess, so it
     * runs after the episodes of the same main category are stored.
     */
    private void loadSeriesCategories(String mainCategoryId){
        seriesCategoryOrderCounter = 1;
        compositeDisposable.add(NewTvAppApplication.getApiService().getSeriesCategories(userName, password,
                ApiServices.ACTION_SERIES_CATEGORIES, mainCategoryId)
                .toObservable()
                .flatMapIterable(new Function<List<SeriesCategory>, Iterable<SeriesCategory>>() {
                    @Override
                    public Iterable<SeriesCategory> apply(final List<SeriesCategory> categories) throws Exception {
                        return categories;
                    }
                })
                .filter(new Predicate<SeriesCategory>() {
                    @Override
                    public boolean test(SeriesCategory category) throws Exception {
                        return isValidSeriesCategory(category);
                    }
                })
                .map(new Function<SeriesCategory, SeriesCategoryUi>() {
                    @Override
                    public SeriesCategoryUi apply(SeriesCategory category) throws Exception {
                        return transformCategoryToSeriesCategory(category);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SeriesCategoryUi>>() {
                    @Override
                    public void accept(List<SeriesCategoryUi> seriesCategories) throws Exception {
                        onSeriesCategorySuccess(seriesCategories);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingState.setCategoryLoading(false);
                        if(throwable instanceof HttpException){
                            loadingState.setNetworkError(true);
                        } else if(throwable instanceof IOException){
                            loadingState.setNetworkError(true);
                        } else {
                            loadingState.setCategoryLoadingError(true);
                        }
                        loadingSubject.onNext(loadingState);
                        if(throwable != null && throwable.getMessage() != null) {
                            Log.i("MagicTv", throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Replaces the whole box, so only the series of the last requested main category are kept.
     */
    private void onSeriesCategorySuccess(List<SeriesCategoryUi> seriesCategoriesUi){
        seriesCategoryUiBox.removeAll();
        seriesCategoryUiBox.put(seriesCategoriesUi);
        loadingState.setCategoryLoading(false);
        loadingSubject.onNext(loadingState);
        seriesCategoryOrderCounter = 1;
    }

    /**
     * The series id, read as an int and widened to a Long, becomes the stored id, and the category
     * id from the answer is kept as the parent main category.
     */
    private SeriesCategoryUi transformCategoryToSeriesCategory(SeriesCategory category){
        SeriesCategoryUi seriesCategoryUi = new SeriesCategoryUi();
        seriesCategoryUi.setId(Long.valueOf(category.getSeriesId().intValue()));
        seriesCategoryUi.setMainCategoryId(Long.valueOf(category.getCategoryId()));
        seriesCategoryUi.setName(category.getName());
        seriesCategoryUi.setLocked(false);
        seriesCategoryUi.setOrder(seriesCategoryOrderCounter);
        seriesCategoryOrderCounter++;
        return seriesCategoryUi;
    }

    /**
     * The series id, the name and the numeric parent category id are checked here.
     */
    private boolean isValidSeriesCategory(SeriesCategory seriesCategory){
        // A null category id is also rejected, because Long.valueOf(null) throws
        // NumberFormatException and isNumber turns that into false.
        if(seriesCategory.getSeriesId() == null || seriesCategory.getName() == null || !isNumber(seriesCategory.getCategoryId())){
            return false;
        }
        return true;
    }

    /**
     * Public entry point for one main category. It starts with a new LoadingState, fetches that
     * category's episodes from the second API service, stores them and then loads the category's
     * series, with both steps sharing that one state.
     */
    public void loadSeriesEpisodes(final String mainCategoryId) {
        loadingState = new LoadingState();
        loadingSubject.onNext(loadingState);
        compositeDisposable.add(NewTvAppApplication.getSecondApiService().getSeriesEpisodes(userName, password, mainCategoryId)
                .toObservable()
                .flatMapIterable(new Function<List<SeriesEpisode>, Iterable<SeriesEpisode>>() {
                    @Override
                    public Iterable<SeriesEpisode> apply(List<SeriesEpisode> episodesIn) throws Exception {
                        return episodesIn;
                    }
                })
                .filter(new Predicate<SeriesEpisode>() {
                    @Override
                    public boolean test(SeriesEpisode episodeIn) throws Exception {
                        return isValidEpisode(episodeIn);
                    }
                })
                .map(new Function<SeriesEpisode, SeriesEpisodeUi>() {
                    @Override
                    public SeriesEpisodeUi apply(SeriesEpisode episodeIn) throws Exception {
                        return transformEpisodeToEpisodeUi(episodeIn);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SeriesEpisodeUi>>() {
                    @Override
                    public void accept(List<SeriesEpisodeUi> episodesUi) throws Exception {
                        // The main category id is carried into the success handler so the
                        // follow-up series request asks for the same category.
                        onSeriesEpisodesSuccess(episodesUi, mainCategoryId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both flags are cleared because the series request never starts when the
                        // episode request fails; failures that are not network errors use the
                        // lives error flag.
                        loadingState.setLivesLoading(false);
                        loadingState.setCategoryLoading(false);
                        if(throwable instanceof HttpException){
                            loadingState.setNetworkError(true);
                        } else if(throwable instanceof IOException){
                            loadingState.setNetworkError(true);
                        } else {
                            loadingState.setLivesLoadingError(true);
                        }
                        loadingSubject.onNext(loadingState);
                        if(throwable != null && throwable.getMessage() != null) {
                            Log.i("MagicTv", throwable.getMessage());
                        }
                    }
                })
        );
    }

    private void onSeriesEpisodesSuccess(List<SeriesEpisodeUi> episodes, String mainCategoryId){
        // Emptying the box first means it holds only the episodes of the last requested main
        // category.
        seriesEpisodeUiBox.removeAll();
        seriesEpisodeUiBox.put(episodes);
        loadingState.setLivesLoading(false);
        loadingSubject.onNext(loadingState);
        // Series load only after the episodes succeed; a failed episode request leaves both boxes
        // as they were.
        loadSeriesCategories(mainCategoryId);
    }

    /**
     * Id, series id, title and link are required; the cover is not checked and may be null.
     */
    private boolean isValidEpisode(SeriesEpisode episodeIn){
        if(episodeIn.getId() == null){
            return false;
        }
        if(episodeIn.getSeriesId() == null){
            return false;
        }
        if(episodeIn.getTitle() == null){
            return false;
        }
        return episodeIn.getLink() != null;
    }

    /**
     * Episodes are always stored unlocked, and their id and series id are read as ints.
     */
    private SeriesEpisodeUi transformEpisodeToEpisodeUi(SeriesEpisode episodeIn){
        SeriesEpisodeUi episodeUi = new SeriesEpisodeUi();
        episodeUi.setId(episodeIn.getId().intValue());
        episodeUi.setSeriesId(episodeIn.getSeriesId().intValue());
        episodeUi.setName(episodeIn.getTitle());
        episodeUi.setCoverLink(episodeIn.getCover());
        episodeUi.setLink(episodeIn.getLink());
        episodeUi.setLocked(false);
        return episodeUi;
    }

    /**
     * Runs the episode load again, and with it the series load behind it, for the same main
     * category.
     */
    public void tryAgainSeriesEpisodes(String mainCategoryId){
        loadingState = new LoadingState();
        loadSeriesEpisodes(mainCategoryId);
    }

    /**
     * A missing, empty or non-numeric id from the server fails this check, so the item that has it
     * is skipped and the rest of the load goes on.
     */
    private boolean isNumber(String id){
        // Only a successful parse as a long counts: "-3" and "+7" pass, while "12a", "" and a
        // value beyond the long range, such as twenty nines, fail.
        try {
            Long.valueOf(id);
            return true;
        } catch (NumberFormatException e){
            return false;
        }
    }

}
