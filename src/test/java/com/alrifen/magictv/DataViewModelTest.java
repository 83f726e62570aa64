/*
 * Exercises DataViewModel end to end against a local panel server that serves a JSON file. Each
 * test signs in as demo and starts one load: 0 for live channels, 1 for films, 2 for series. It
 * waits until category loading has finished, then reads the ObjectBox boxes through helpers that
 * render rows as ordered strings or ids. Some tests rewrite the served file to provoke errors.
 * restorePanelData copies the original back after each test, so the next test starts from the same
 * data.
 */
package com.alrifen.magictv;

import com.alrifen.magictv.data.local.PreferencesHelper;
import com.alrifen.magictv.data.model.LoadingState;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi_;
import com.alrifen.magictv.data.uimodel.LiveUi;
import com.alrifen.magictv.data.uimodel.LiveUi_;
import com.alrifen.magictv.data.uimodel.SeriesCategoryUi;
import com.alrifen.magictv.data.uimodel.SeriesCategoryUi_;
import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi;
import com.alrifen.magictv.data.uimodel.SeriesMainCategoryUi;
import com.alrifen.magictv.data.uimodel.SeriesMainCategoryUi_;
import com.alrifen.magictv.data.uimodel.VodCategoryLock;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodCategoryUi_;
import com.alrifen.magictv.data.uimodel.VodFavorite;
import com.alrifen.magictv.data.uimodel.VodUi;
import com.alrifen.magictv.data.uimodel.VodUi_;
import com.alrifen.magictv.data.viewmodel.DataViewModel;
import com.alrifen.magictv.util.Utility;
import com.blankj.utilcode.util.DeviceUtils;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ToLongFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.objectbox.Box;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's DataViewModel against the panel stand-in, signed in as "demo".
 */
public class DataViewModelTest extends AppTestBase {

    private DataViewModel model;

    @Before
    public void signInAsDemo() {
        signIn();
        model = NewTvAppApplication.getDataViewModel();
    }

    @After
    public void restorePanelData() throws Exception {
        // The served file is shared by the whole class, so without this a rewrite by one test
        // would leak into the next.
        Files.copy(Paths.get("stubs/panel/panel.json"), data, StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void start0StoresChannelsThenCategoriesWithTheBuiltInOnes() throws Exception {
        List<String> published = new ArrayList<>();
        model.start(0);
        // Subscribing after start still records the first state, because the subject hands each
        // new subscriber its latest value.
        model.loadingSubject.subscribe(state -> published.add(
                "lives " + state.isLivesLoading() + ", categories " + state.isCategoryLoading()));
        // Lives finish before categories, and the wait ends only when the category flag drops, so
        // all three states are recorded by then.
        waitUntilLoaded();

        // Channels are stored under their server ids, 1 to 5.
        assertEquals(asList(1L, 2L, 3L, 4L, 5L), ids(model.liveUiBox.getAll(), LiveUi::getId));
        // Music (3) has no channel, so it is not kept.
        assertEquals(asList("1 Settings", "2 Search", "3 Favorites", "4 All Channels", "5 News", "6 Sports"),
                liveCategories());
        assertEquals(asList("lives true, categories true", "lives false, categories true",
                "lives false, categories false"), published);
        assertNoError();
    }

    @Test
    public void liveLocksAndFavouritesAreCarriedOverAReload() throws Exception {
        model.start(0);
        waitUntilLoaded();
        // Ids 2 and 4 are the Sports category and the Goal TV channel of the served data.
        LiveCategoryUi sports = model.liveCategoryUiBox.get(2);
        sports.setLocked(true);
        model.liveCategoryUiBox.put(sports);
        LiveUi goalTv = model.liveUiBox.get(4);
        goalTv.setInFavorite(true);
        model.liveUiBox.put(goalTv);

        // A second start reloads from the server; the assertions below require the lock and the
        // favourite to be carried into the new rows.
        model.start(0);
        waitUntilLoaded();

        assertEquals(asList("1 Settings", "2 Search", "3 Favorites", "4 All Channels", "5 News", "6 Sports locked"),
                liveCategories());
        assertEquals(asList(4L), ids(model.liveUiBox.query().equal(LiveUi_.inFavorite, true).build().find(),
                LiveUi::getId));
    }

    @Test
    public void start1ReplacesFilmsAndCategories() throws Exception {
        Box<VodUi> films = NewTvAppApplication.getBoxStore().boxFor(VodUi.class);
        Box<VodCategoryUi> categories = NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class);
        // Rows the server does not send: film 99 and category 50 must be gone after the load.
        films.put(film(99, 10));
        categories.put(vodCategory(50, "Old", false));
        // A lock written only to the category row is not where a reload reads locks.
        categories.put(vodCategory(10, "Action", true));

        model.start(1);
        waitUntilLoaded();

        // Only the six server films remain, so the load replaces the box rather than merging into
        // it.
        assertEquals(asList(1L, 2L, 3L, 4L, 5L, 6L), ids(films.getAll(), VodUi::getId));
        assertEquals(asList("1 Action", "2 Comedy", "3 Documentary"), vodCategories());
        // No favourite appears, since none was written to the favourite box.
        assertEquals(asList(), favouriteFilms());
        assertNoError();
    }

    /** Film locks and favourites are read back from their own boxes on a reload. */
    @Test
    public void filmLockAndFavouriteSurviveAReload() throws Exception {
        model.start(1);
        waitUntilLoaded();
        // The lock and the favourite go into their own boxes after the first load, keyed by
        // category id 11 and film id 2.
        model.vodCategoryLockBox.put(new VodCategoryLock(11, "Comedy"));
        model.vodFavoriteBox.put(new VodFavorite(2, "Iron Harbour"));

        // Both reload paths are checked in turn, and each must rebuild the lock and the favourite
        // from those boxes.
        for (Runnable reload : new Runnable[]{model::tryAgainVodCategories, () -> model.start(1)}) {
            reload.run();
            waitUntilLoaded();
            assertEquals(asList("1 Action", "2 Comedy locked", "3 Documentary"), vodCategories());
            assertEquals(asList(2L), favouriteFilms());
        }
    }

    @Test
    public void seriesCategoriesThenEpisodesThenTheSeriesOfThatCategory() throws Exception {
        // start(2) stores only the main categories; series and episodes come from
        // loadSeriesEpisodes for one main category id.
        model.start(2);
        waitUntilLoaded();
        assertEquals(asList("1 Drama", "2 Kids"), seriesMainCategories());

        model.loadSeriesEpisodes("20");
        waitUntilLoaded();
        assertEquals(asList(4001L, 4002L, 4003L, 4011L, 4012L), episodeIds());
        // Episode ids come in the server's order, and the series stored are those of main category
        // 20.
        assertEquals(asList("1 Harbour Lights", "2 The Long Road"), seriesOf(20));

        // Retrying with another main category replaces the episodes and series instead of adding
        // to them, so none of main category 20 remain.
        model.tryAgainSeriesEpisodes("21");
        waitUntilLoaded();
        assertEquals(asList(4021L, 4022L, 4031L, 4032L), episodeIds());
        assertEquals(asList("1 Little Robots", "2 Space Pals"), seriesOf(21));
        assertEquals(asList(), seriesOf(20));
        assertNoError();
    }

    @Test
    public void aRefusedRequestIsANetworkError() throws Exception {
        // With a wrong password the server refuses the request, which the model reports as a
        // network error rather than a lives error.
        Utility.saveLoginPref("device", "http://127.0.0.1", panel.getPort(), "demo", "wrong", "1924992000");

        model.start(0);
        waitUntilLoaded();

        LoadingState state = model.loadingSubject.getValue();
        assertTrue(state.toString(), state.isNetworkError() && !state.isLivesLoading()
                && !state.isLivesLoadingError() && !state.isCategoryLoadingError());
        // Nothing is stored when the first request fails.
        assertEquals(0, model.liveUiBox.count());
    }

    @Test
    public void aDeadServerIsANetworkErrorUntilTryAgainReachesOne() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        Utility.saveLoginPref("device", "http://127.0.0.1", closedPort, "demo", "demo123", "1924992000");
        // The services are rebuilt so they pick up the new port from the stored login.
        NewTvAppApplication.createApiServices();
        NewTvAppApplication.createSecondApiServices();

        model.start(2);
        waitUntilLoaded();
        assertTrue(model.loadingSubject.getValue().isNetworkError());
        // Loading episodes against the same dead port also ends as a network error.
        model.loadSeriesEpisodes("20");
        waitUntilLoaded();
        assertTrue(model.loadingSubject.getValue().isNetworkError());

        // signIn restores the working port and rebuilds the services before the retry.
        signIn();
        model.tryAgainSeriesMainCategories();
        waitUntilLoaded();
        assertNoError();
        assertEquals(asList("1 Drama", "2 Kids"), seriesMainCategories());
    }

    @Test
    public void aBadBodyIsALoadingErrorOfItsStep() throws Exception {
        String good = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        // A text value where the channel number should be a number breaks parsing of the channel
        // list, which is reported as a lives loading error.
        rewritePanel(good.replace("\"num\": 4, \"name\": \"Goal TV\"", "\"num\": \"four\", \"name\": \"Goal TV\""));
        model.start(0);
        waitUntilLoaded();
        LoadingState state = model.loadingSubject.getValue();
        assertTrue(state.toString(), state.isLivesLoadingError() && !state.isNetworkError());

        // Rewritten from the good text, so the channels parse again and only one category name is
        // bad.
        rewritePanel(good.replace("\"category_name\": \"News\"", "\"category_name\": {}"));
        model.tryAgainLiveCategories();
        waitUntilLoaded();
        state = model.loadingSubject.getValue();
        assertTrue(state.toString(), state.isCategoryLoadingError() && !state.isLivesLoadingError()
                && !state.isNetworkError());

        rewritePanel(good);
        model.tryAgainLiveCategories();
        waitUntilLoaded();
        assertNoError();
        // Six live categories: the four built-in ones plus News and Sports, with Music dropped
        // because it has no channel.
        assertEquals(6, model.liveCategoryUiBox.count());
    }

    /** An id that is no number skips only its own channel, category, film or series category. */
    @Test
    public void anIdThatIsNoNumberSkipsOnlyItsItem() throws Exception {
        String good = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        // Four ids become non-numeric: Goal TV's category, News's own id, one film's category and
        // a series main category id.
        rewritePanel(good.replace("\"goaltv\", \"category_id\": \"2\"", "\"goaltv\", \"category_id\": \"two\"")
                .replace("{\"category_id\": \"1\", \"category_name\": \"News\"", "{\"category_id\": \"one\", \"category_name\": \"News\"")
                .replace("1002, \"stream_icon\": \"\", \"category_id\": \"10\"", "1002, \"stream_icon\": \"\", \"category_id\": \"\"")
                .replace("{\"category_id\": \"21\"", "{\"category_id\": \"x\""));
        model.start(0);
        waitUntilLoaded();
        // Only channel 4, whose category id no longer parses, is missing.
        assertEquals(asList(1L, 2L, 3L, 5L), ids(model.liveUiBox.getAll(), LiveUi::getId));
        // News is gone, so Sports takes order 5 after the four built-in categories.
        assertEquals(asList("1 Settings", "2 Search", "3 Favorites", "4 All Channels", "5 Sports"), liveCategories());

        model.start(1);
        waitUntilLoaded();
        // Film 2, whose category id was emptied, is skipped while the film categories stay whole.
        assertEquals(asList(1L, 3L, 4L, 5L, 6L), ids(model.vodUiBox.getAll(), VodUi::getId));
        assertEquals(asList("1 Action", "2 Comedy", "3 Documentary"), vodCategories());

        model.start(2);
        waitUntilLoaded();
        // The main category whose id became x is skipped, leaving only Drama.
        assertEquals(asList("1 Drama"), seriesMainCategories());
        assertNoError();
    }

    @Test
    public void updatesStoreWhatTheServerAnswers() throws Exception {
        PreferencesHelper prefs = NewTvAppApplication.getPreferencesHelper();
        // The expire date is reset so that the wait can only succeed once the server's value has
        // been written.
        prefs.setExpireDate("0");
        model.updateExpireDate();
        waitFor(() -> "1924992000".equals(prefs.getExpireDate()));
        // The update also stores this device's Android id as the device id.
        assertEquals(DeviceUtils.getAndroidID(), prefs.getDeviceId());

        // A stale host and port that updateLoginData has to overwrite with the server's answer.
        prefs.setHost("http://old.example");
        prefs.setPort(1);
        prefs.setExpireDate("0");
        model.updateLoginData(RuntimeEnvironment.getApplication());
        // Waits on the model's own flag, since this update has no loading state.
        waitFor(model::isLoginUpdated);
        assertEquals(asList("http://127.0.0.1", panel.getPort(), "demo", "demo123", "1924992000"),
                asList(prefs.getHost(), prefs.getPort(), prefs.getUsername(), prefs.getPassword(),
                        prefs.getExpireDate()));
    }

    private void waitUntilLoaded() throws Exception {
        // Only the category flag is checked, which works because the first test shows it is the
        // last flag to clear.
        waitFor(() -> !model.loadingSubject.getValue().isCategoryLoading());
    }

    private void assertNoError() {
        LoadingState state = model.loadingSubject.getValue();
        assertTrue(state.toString(), !state.isNetworkError() && !state.isCategoryLoadingError()
                && !state.isLivesLoadingError());
    }

    private static void rewritePanel(String json) throws Exception {
        // The served file is rewritten in place, and later requests in the same test get the new
        // body.
        Files.write(data, json.getBytes(StandardCharsets.UTF_8));
    }

    private List<String> liveCategories() {
        List<String> found = new ArrayList<>();
        for (LiveCategoryUi c : model.liveCategoryUiBox.query().order(LiveCategoryUi_.order).build().find()) {
            // One line per category in stored order, for example 6 Sports locked.
            found.add(c.getOrder() + " " + c.getName() + (c.isLocked() ? " locked" : ""));
        }
        return found;
    }

    private List<String> vodCategories() {
        List<String> found = new ArrayList<>();
        for (VodCategoryUi c : NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class).query()
                .order(VodCategoryUi_.order).build().find()) {
            found.add(c.getOrder() + " " + c.getName() + (c.isLocked() ? " locked" : ""));
        }
        return found;
    }

    private List<String> seriesMainCategories() {
        List<String> found = new ArrayList<>();
        for (SeriesMainCategoryUi c : model.seriesMainCategoryUiBox.query().order(SeriesMainCategoryUi_.order)
                .build().find()) {
            found.add(c.getOrder() + " " + c.getName());
        }
        return found;
    }

    private List<String> seriesOf(long mainCategoryId) {
        List<String> found = new ArrayList<>();
        for (SeriesCategoryUi c : model.seriesCategoryUiBox.query()
                .equal(SeriesCategoryUi_.mainCategoryId, mainCategoryId).order(SeriesCategoryUi_.order).build().find()) {
            found.add(c.getOrder() + " " + c.getName());
        }
        return found;
    }

    private List<Long> favouriteFilms() {
        return ids(model.vodUiBox.query().equal(VodUi_.inFavorite, true).build().find(), VodUi::getId);
    }

    private List<Long> episodeIds() {
        return ids(model.seriesEpisodeUiBox.getAll(), SeriesEpisodeUi::getId);
    }

    /**
     * Keeps the order of the rows as given.
     */
    private static <T> List<Long> ids(List<T> rows, ToLongFunction<T> id) {
        List<Long> ids = new ArrayList<>();
        for (T row : rows) {
            ids.add(id.applyAsLong(row));
        }
        return ids;
    }

    /**
     * A film outside the server data, used to show that the load drops it.
     */
    private static VodUi film(long id, int categoryKey) {
        VodUi film = new VodUi();
        film.setId(id);
        film.setCategoryKey(categoryKey);
        film.setName("Old film");
        return film;
    }

    /**
     * A category row written directly, used to show that a load discards it and its lock flag.
     */
    private static VodCategoryUi vodCategory(long id, String name, boolean locked) {
        VodCategoryUi category = new VodCategoryUi();
        category.setId(id);
        category.setName(name);
        category.setLocked(locked);
        return category;
    }
}
