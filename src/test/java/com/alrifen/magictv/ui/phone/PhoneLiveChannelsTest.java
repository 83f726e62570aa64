/*
 * Checks the live channel list on the phone: the categories shown, the channels each category
 * lists, playing a channel, marking favourites with a long press, and leaving locked categories
 * out of All Channels. Before each test the user signs in, and the categories screen for type 0
 * opens and finishes loading. openCategory, channels and channel from PhoneTestBase read the
 * screen, and two tests change ObjectBox rows to show that the lists come from the store.
 */
package com.alrifen.magictv.ui.phone;

import android.widget.VideoView;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.LiveUi;
import com.alrifen.magictv.ui.phone.categories.PhoneCategoriesActivity;
import com.alrifen.magictv.ui.phone.player.PhonePlayerActivity;

import io.objectbox.Box;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live channels on the phone, from the choose screen's live card. */
public class PhoneLiveChannelsTest extends PhoneTestBase {

    private PhoneCategoriesActivity screen;

    @Before
    public void openLive() throws Exception {
        signIn();
        screen = openCategories(0).get();
        waitForCategories(screen);
    }

    /** Music has no channels on the panel, so it is not listed. */
    @Test
    public void categoryListsItsChannelsAndTapPlaysOne() {
        // The three fixed entries come first, then the panel's categories in their order.
        assertEquals(Arrays.asList("Settings", "Favorites", "All Channels", "News", "Sports"), categories(screen));
        openCategory(screen, "News");
        assertEquals(Arrays.asList("World News 24", "City Report", "Business Today"), channels(screen));

        // Index 1 is City Report. The player must get a URL built from host, port, both
        // credentials and that channel's stream id 102.
        channel(screen, 1).performClick();
        PhonePlayerActivity player = next(PhonePlayerActivity.class).get();
        assertEquals("http://127.0.0.1:" + panel.getPort() + "/live/demo/demo123/102.ts",
                shadowOf((VideoView) player.findViewById(R.id.phone_player_video_view)).getVideoURIString());
    }

    @Test
    public void longPressMarksFavouriteThatSurvivesReload() throws Exception {
        openCategory(screen, "Sports");
        // Court Side is index 1 of Sports, the channel later expected under Favorites.
        channel(screen, 1).performLongClick();
        assertEquals("Added to favorites.", ShadowToast.getTextOfLatestToast());
        assertTrue(markedFavourite(channel(screen, 1)));

        // A second categories screen loads again, and the favourite must still be set, so loading
        // keeps the stored flag rather than replacing it.
        PhoneCategoriesActivity reloaded = openCategories(0).get();
        waitForCategories(reloaded);
        openCategory(reloaded, "Favorites");
        assertEquals(Collections.singletonList("Court Side"), channels(reloaded));
        assertTrue(markedFavourite(channel(reloaded, 0)));
    }

    @Test
    public void longPressUnderFavoritesRemovesChannel() {
        openCategory(screen, "News");
        // World News 24, index 0 of News, becomes the only favourite.
        channel(screen, 0).performLongClick();
        openCategory(screen, "Favorites");
        assertEquals(Collections.singletonList("World News 24"), channels(screen));

        // Under Favorites a long press clears the flag and drops the row from the list at once.
        channel(screen, 0).performLongClick();
        assertEquals("Removed from favorites.", ShadowToast.getTextOfLatestToast());
        assertTrue(channels(screen).isEmpty());
        // Row 1 is World News 24, so the flag is cleared in the store as well as in the list.
        assertFalse(NewTvAppApplication.getBoxStore().boxFor(LiveUi.class).get(1).isInFavorite());
    }

    @Test
    public void allChannelsLeavesOutLockedCategories() {
        openCategory(screen, "All Channels");
        // Five channels: News has three and Sports two, both unlocked at this point.
        assertEquals(5, channels(screen).size());

        Box<LiveCategoryUi> box = NewTvAppApplication.getBoxStore().boxFor(LiveCategoryUi.class);
        // Id 1 is News. The lock is written back with put so the screen's next query sees it.
        LiveCategoryUi news = box.get(1);
        news.setLocked(true);
        box.put(news);
        // Reopening the category queries the store again and now leaves out News's three channels.
        openCategory(screen, "All Channels");
        assertEquals(Arrays.asList("Goal TV", "Court Side"), channels(screen));
    }
}
