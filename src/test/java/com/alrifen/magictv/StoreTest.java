/*
 * Exercises the app's ObjectBox entities through a BoxStore. Each entity is put with an explicit
 * id and read back, the queries the screens build run against seeded rows, and put, remove and
 * removeAll are checked. The first test builds its own store from MyObjectBox, while the others
 * use the Application's store from NewTvAppApplication.getBoxStore(). Small factories at the end
 * build channels, categories, series and episodes with only the fields the queries touch, and
 * putAndGet and channelIds keep the checks short.
 */
package com.alrifen.magictv;

import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi_;
import com.alrifen.magictv.data.uimodel.LiveEpgUi;
import com.alrifen.magictv.data.uimodel.LiveUi;
import com.alrifen.magictv.data.uimodel.LiveUi_;
import com.alrifen.magictv.data.uimodel.MyObjectBox;
import com.alrifen.magictv.data.uimodel.SeriesCategoryUi;
import com.alrifen.magictv.data.uimodel.SeriesCategoryUi_;
import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi;
import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi_;
import com.alrifen.magictv.data.uimodel.SeriesMainCategoryUi;
import com.alrifen.magictv.data.uimodel.VodCategoryLock;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodFavorite;
import com.alrifen.magictv.data.uimodel.VodUi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The app's ObjectBox model and cursors, through the in-memory ObjectBox stand-in.
 */
public class StoreTest extends AppTestBase {

    @Test
    public void everyEntityOfTheModelIsPutAndReadBack() {
        // This store is built directly from the generated model rather than taken from the
        // Application.
        BoxStore store = MyObjectBox.builder().build();

        LiveUi live = new LiveUi();
        live.setId(4);
        live.setCategoryKey(2);
        live.setName("Goal TV");
        live.setImageUrl("icon.png");
        live.setStreamId(201);
        live.setStreamType("live");
        live.setEgpId("goaltv");
        live.setInFavorite(true);
        // The row is read back through the box by id 4, the id set on it, so the assertion below
        // checks what get returns from the box.
        live = putAndGet(store, LiveUi.class, live, 4);
        // getId yields a long, hence 4L. The other values compare as Integer, String and Boolean,
        // so every field must keep its type through the store.
        assertEquals(asList(4L, 2, "Goal TV", "icon.png", 201, "live", "goaltv", true), asList(live.getId(),
                live.getCategoryKey(), live.getName(), live.getImageUrl(), live.getStreamId(), live.getStreamType(),
                live.getEgpId(), live.isInFavorite()));

        VodUi vod = new VodUi();
        vod.setId(2);
        vod.setCategoryKey(10);
        vod.setName("Iron Harbour");
        vod.setImageUrl("cover.png");
        vod.setStreamId(1002);
        vod.setStreamType("movie");
        vod.setContainerExtension("mkv");
        vod.setInFavorite(true);
        vod = putAndGet(store, VodUi.class, vod, 2);
        assertEquals(asList(2L, 10, "Iron Harbour", "cover.png", 1002, "movie", "mkv", true), asList(vod.getId(),
                vod.getCategoryKey(), vod.getName(), vod.getImageUrl(), vod.getStreamId(), vod.getStreamType(),
                vod.getContainerExtension(), vod.isInFavorite()));

        // The liveCategory helper sets id 2, order 6, the name and the lock flag; the id is then
        // used to read the row back.
        LiveCategoryUi liveCategory = putAndGet(store, LiveCategoryUi.class, liveCategory(2, 6, "Sports", true), 2);
        assertEquals(asList(6, "Sports", true),
                asList(liveCategory.getOrder(), liveCategory.getName(), liveCategory.isLocked()));

        VodCategoryUi vodCategory = new VodCategoryUi();
        vodCategory.setId(11);
        vodCategory.setOrder(2);
        vodCategory.setName("Comedy");
        vodCategory.setLocked(true);
        vodCategory = putAndGet(store, VodCategoryUi.class, vodCategory, 11);
        assertEquals(asList(2, "Comedy", true),
                asList(vodCategory.getOrder(), vodCategory.getName(), vodCategory.isLocked()));

        SeriesMainCategoryUi main = new SeriesMainCategoryUi();
        main.setId(21);
        main.setOrder(2);
        main.setName("Kids");
        main.setLocked(true);
        main = putAndGet(store, SeriesMainCategoryUi.class, main, 21);
        assertEquals(asList(2, "Kids", true), asList(main.getOrder(), main.getName(), main.isLocked()));

        SeriesCategoryUi series = putAndGet(store, SeriesCategoryUi.class, series(303, 21, 1, "Little Robots"), 303);
        // mainCategoryId reads back as a long, 21L. isLocked is false because the series helper
        // never sets it.
        assertEquals(asList(21L, 1, "Little Robots", false),
                asList(series.getMainCategoryId(), series.getOrder(), series.getName(), series.isLocked()));

        SeriesEpisodeUi episode = new SeriesEpisodeUi();
        episode.setId(4021);
        episode.setSeriesId(303);
        episode.setName("Little Robots S01E01");
        episode.setLink("http://127.0.0.1/series/4021.mp4");
        episode.setCoverLink("cover.png");
        episode.setLocked(true);
        episode = putAndGet(store, SeriesEpisodeUi.class, episode, 4021);
        assertEquals(asList(303L, "Little Robots S01E01", "http://127.0.0.1/series/4021.mp4", "cover.png", true),
                asList(episode.getSeriesId(), episode.getName(), episode.getLink(), episode.getCoverLink(),
                        episode.isLocked()));

        // VodCategoryLock and VodFavorite take their id and name through the constructor, and each
        // is read back under that id, 11 and 2.
        assertEquals("Comedy", putAndGet(store, VodCategoryLock.class, new VodCategoryLock(11, "Comedy"), 11)
                .getCategoryName());
        assertEquals("Iron Harbour", putAndGet(store, VodFavorite.class, new VodFavorite(2, "Iron Harbour"), 2)
                .getVodName());

        // LiveEpgUi has no setters: a row put with id 0 gets the next free id.
        Box<LiveEpgUi> epg = store.boxFor(LiveEpgUi.class);
        // The expected ids 1 and 2 hold only while this store's LiveEpgUi box is empty before the
        // two puts.
        assertEquals(asList(1L, 2L), asList(epg.put(new LiveEpgUi()), epg.put(new LiveEpgUi())));
        // Row 2 exists, but because it was built with the no-argument constructor its programme
        // title is null.
        assertNull(epg.get(2).getProgrammeTitle());
    }

    @Test
    public void queriesFindWhatTheScreensAskFor() {
        // These rows share one box with the panel categories: 999999996 All Channels up to
        // 999999999 Settings. Their orders 4 down to 1 put them ahead of the real categories,
        // Sports at 6 and News at 5.
        BoxStore store = NewTvAppApplication.getBoxStore();
        Box<LiveCategoryUi> categories = store.boxFor(LiveCategoryUi.class);
        categories.put(asList(liveCategory(2, 6, "Sports", true), liveCategory(1, 5, "News", false),
                liveCategory(999999996L, 4, "All Channels", false), liveCategory(999999997L, 3, "Favorites", false),
                liveCategory(999999998L, 2, "Search", false), liveCategory(999999999L, 1, "Settings", false)));
        Box<LiveUi> channels = store.boxFor(LiveUi.class);
        // Channels 1 and 2 are in category 1, channel 4 in Sports (2); channels 2 and 4 are
        // favourites.
        channels.put(asList(channel(1, 1, false), channel(2, 1, true), channel(4, 2, true)));

        // PhoneCategoriesActivity: unlocked, no Search, in order.
        List<String> shown = new ArrayList<>();
        // Search is dropped by its id and locked Sports by the flag. Ordering then gives Settings
        // (1), Favorites (3), All Channels (4) and News (5).
        for (LiveCategoryUi category : categories.query().notEqual(LiveCategoryUi_.__ID_PROPERTY, 999999998L)
                .equal(LiveCategoryUi_.isLocked, false).order(LiveCategoryUi_.order).build().find()) {
            shown.add(category.getName());
        }
        assertEquals(asList("Settings", "Favorites", "All Channels", "News"), shown);

        // PhoneLiveChannelsFragment: a category, the favourites, all channels of unlocked categories.
        assertEquals(asList(1L, 2L), channelIds(channels.query().equal(LiveUi_.categoryKey, 1).build().find()));
        // Channels 2 and 4 carry the favourite flag, whatever their category.
        assertEquals(asList(2L, 4L), channelIds(channels.query().equal(LiveUi_.inFavorite, true).build().find()));
        // filter runs per row in Java and looks up each channel's category. Channel 4 sits in
        // locked Sports, so only 1 and 2 remain. Every categoryKey must exist in the category box
        // for that lookup to return a row.
        assertEquals(asList(1L, 2L), channelIds(channels.query()
                .filter(ch -> !categories.get(ch.getCategoryKey()).isLocked()).build().find()));

        // SeriesMainFragment and SeriesFragment: the series of a category in order, the episodes of a series.
        Box<SeriesCategoryUi> series = store.boxFor(SeriesCategoryUi.class);
        // Two series are in main category 20 with orders 2 and 1, and one is in 21, which the
        // query must leave out.
        series.put(asList(series(301, 20, 2, "Harbour Lights"), series(302, 20, 1, "The Long Road"),
                series(303, 21, 1, "Little Robots")));
        List<String> shows = new ArrayList<>();
        // Ordering by order lists The Long Road (1) before Harbour Lights (2), the reverse of
        // their put order.
        for (SeriesCategoryUi show : series.query().equal(SeriesCategoryUi_.mainCategoryId, 20)
                .order(SeriesCategoryUi_.order).build().find()) {
            shows.add(show.getName());
        }
        assertEquals(asList("The Long Road", "Harbour Lights"), shows);
        Box<SeriesEpisodeUi> episodes = store.boxFor(SeriesEpisodeUi.class);
        // Episodes 4001 and 4002 belong to series 301 and 4011 to 302, so the count for 301 is 2.
        episodes.put(asList(episode(4001, 301), episode(4011, 302), episode(4002, 301)));
        assertEquals(2, episodes.query().equal(SeriesEpisodeUi_.seriesId, 301).build().count());
    }

    @Test
    public void putOnAStoredIdReplacesTheRowAndRemoveDeletes() {
        Box<LiveUi> channels = NewTvAppApplication.getBoxStore().boxFor(LiveUi.class);
        // Channel 1 starts as a favourite in category 1.
        channels.put(asList(channel(1, 1, true), channel(2, 1, false), channel(3, 2, false)));

        // The whole row is replaced, which is why a reload carries the favourite flag over itself.
        channels.put(channel(1, 2, false));
        // channel(1, 2, false) carries false, so the stored favourite flag is overwritten, and the
        // category changes from 1 to 2 in the same put.
        assertFalse(channels.get(1).isInFavorite());
        assertEquals(Integer.valueOf(2), channels.get(1).getCategoryKey());

        // Removing id 2 leaves 1 and 3, which getAll returns in that order.
        channels.remove(2);
        assertNull(channels.get(2));
        assertEquals(asList(1L, 3L), channelIds(channels.getAll()));

        channels.removeAll();
        assertEquals(0, channels.count());
        // After removeAll a query finds nothing either, not only count() on the box.
        assertEquals(0, channels.query().equal(LiveUi_.categoryKey, 2).build().count());
    }

    /**
     * The caller passes the id it set on the entity, since the entity's own id getter is not used
     * here; a put with id 0 would be read back from the wrong row.
     */
    private static <T> T putAndGet(BoxStore store, Class<T> type, T entity, long id) {
        store.boxFor(type).put(entity);
        return store.boxFor(type).get(id);
    }

    /**
     * Result order is kept, so the assertions also check the order that queries and getAll return.
     */
    private static List<Long> channelIds(List<LiveUi> channels) {
        List<Long> ids = new ArrayList<>();
        for (LiveUi channel : channels) {
            ids.add(channel.getId());
        }
        return ids;
    }

    private static LiveCategoryUi liveCategory(long id, int order, String name, boolean locked) {
        LiveCategoryUi category = new LiveCategoryUi();
        category.setId(id);
        category.setOrder(order);
        category.setName(name);
        category.setLocked(locked);
        return category;
    }

    /**
     * Names are "Channel " plus the id; the category and the favourite flag are the only fields
     * the queries here read.
     */
    private static LiveUi channel(long id, int categoryKey, boolean favourite) {
        LiveUi channel = new LiveUi();
        channel.setId(id);
        channel.setCategoryKey(categoryKey);
        channel.setName("Channel " + id);
        channel.setInFavorite(favourite);
        return channel;
    }

    /**
     * locked is left unset, so these series read back with isLocked false.
     */
    private static SeriesCategoryUi series(long id, long mainCategoryId, int order, String name) {
        SeriesCategoryUi series = new SeriesCategoryUi();
        series.setId(id);
        series.setMainCategoryId(mainCategoryId);
        series.setOrder(order);
        series.setName(name);
        return series;
    }

    /**
     * Only id, series and name are set; link, cover and lock stay at their defaults.
     */
    private static SeriesEpisodeUi episode(long id, long seriesId) {
        SeriesEpisodeUi episode = new SeriesEpisodeUi();
        episode.setId(id);
        episode.setSeriesId(seriesId);
        episode.setName("Episode " + id);
        return episode;
    }
}
