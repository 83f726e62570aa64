/*
 * Tests the phone film screens: listing a category's films, playing one, marking favourites with a
 * long press, and leaving locked categories out of All. Before each test it signs in, opens the
 * film categories screen (card 1), waits for its list, and keeps that screen in a field for the
 * test to use.
 */
package com.alrifen.magictv.ui.phone;

import android.widget.VideoView;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodFavorite;
import com.alrifen.magictv.ui.phone.categories.PhoneCategoriesActivity;
import com.alrifen.magictv.ui.phone.player.PhonePlayerActivity;

import io.objectbox.Box;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Films on the phone, from the choose screen's video card (PhoneVodChannelsFragment). */
public class PhoneVodChannelsTest extends PhoneTestBase {

    /**
     * This is the film categories screen that openFilms opens before each test.
     */
    private PhoneCategoriesActivity screen;

    @Before
    public void openFilms() throws Exception {
        signIn();
        screen = openCategories(1).get();
        waitForCategories(screen);
    }

    @Test
    public void categoryListsItsFilmsAndTapPlaysOne() {
        assertEquals(Arrays.asList("Settings", "Favorites", "All", "Action", "Comedy", "Documentary"),
                categories(screen));
        openCategory(screen, "Comedy");
        assertEquals(Arrays.asList("The Wrong Wedding", "Uncle Bert's Bakery"), channels(screen));

        // Tapping the second Comedy film opens the player, which must receive the URL ending in
        // that film's id and file type.
        channel(screen, 1).performClick();
        PhonePlayerActivity player = next(PhonePlayerActivity.class).get();
        assertEquals("http://127.0.0.1:" + panel.getPort() + "/movie/demo/demo123/1102.avi",
                shadowOf((VideoView) player.findViewById(R.id.phone_player_video_view)).getVideoURIString());
    }

    @Test
    public void longPressMarksFavouriteThatSurvivesReload() throws Exception {
        openCategory(screen, "Documentary");
        // A long press toggles the favourite mark, which shows as the row's favourite icon.
        channel(screen, 0).performLongClick();
        assertTrue(markedFavourite(channel(screen, 0)));

        // A new screen reads its favourites back, so the film listed under Favorites shows the
        // mark was stored.
        PhoneCategoriesActivity reloaded = openCategories(1).get();
        waitForCategories(reloaded);
        openCategory(reloaded, "Favorites");
        assertEquals(Collections.singletonList("Deep Blue Planet"), channels(reloaded));
        assertTrue(markedFavourite(channel(reloaded, 0)));
    }

    /** Unmarked under Favorites, a film leaves the list and the store a reload reads. */
    @Test
    public void longPressUnderFavoritesRemovesFilm() {
        openCategory(screen, "Action");
        // This marks the second Action film, which Favorites then lists alone.
        channel(screen, 1).performLongClick();
        openCategory(screen, "Favorites");
        assertEquals(Collections.singletonList("Iron Harbour"), channels(screen));

        // Long-pressing it again under Favorites unmarks it: the list empties and the VodFavorite
        // box holds nothing.
        channel(screen, 0).performLongClick();
        assertTrue(channels(screen).isEmpty());
        assertEquals(0, NewTvAppApplication.getBoxStore().boxFor(VodFavorite.class).count());
    }

    @Test
    public void allLeavesOutLockedCategories() {
        openCategory(screen, "All");
        // Before any lock, All shows all six films.
        assertEquals(6, channels(screen).size());

        Box<VodCategoryUi> box = NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class);
        // Action is stored under id 10. Locking it straight in the box and reopening All leaves
        // its films out, leaving the four from Comedy and Documentary.
        VodCategoryUi action = box.get(10);
        action.setLocked(true);
        box.put(action);
        openCategory(screen, "All");
        assertEquals(Arrays.asList("The Wrong Wedding", "Uncle Bert's Bakery", "Deep Blue Planet",
                "Bridges of the North"), channels(screen));
    }
}
