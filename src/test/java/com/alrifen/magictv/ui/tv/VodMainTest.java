/*
 * Tests the TV films browse screen end to end: each test signs in, presses Films on the choose
 * screen, waits for the load and then checks headers, category pages, favourites, settings and
 * error views. Several tests rewrite the panel data file through readData and writeData before
 * opening the screen, so the screen loads the edited answer. restoreData puts the file back after
 * every test. The helpers find header views and settings rows by their label text among the
 * children currently laid out in a list.
 */
package com.alrifen.magictv.ui.tv;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.phone.settings.PhoneSettingsActivity;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;
import com.alrifen.magictv.ui.tv.vod.player.VodPlaybackActivity;
import com.alrifen.magictv.ui.tv.vod.view.VodFragment;
import com.alrifen.magictv.ui.tv.vod.view.VodMainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The films browse screen on a TV. */
public class VodMainTest extends TvTestBase {

    /**
     * The choose screen that pressFilms builds once and then reuses, so each later press starts a
     * new films screen from the same screen. It stays null until the first press.
     */
    private ChooseScreenActivity home;

    @After
    public void restoreData() throws Exception {
        // Tests edit data in place, so without this copy a reordered category or a broken "num"
        // would carry into the next test.
        Files.copy(Paths.get("stubs/panel/panel.json"), data, StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void filmsFromChooseScreenShowCategoriesAndPlayAClickedFilm() throws Exception {
        signIn();
        // This test builds its own choose screen rather than using pressFilms, so home stays null
        // here.
        Robolectric.buildActivity(ChooseScreenActivity.class).setup().get().findViewById(R.id.choose_films_btn).performClick();
        VodMainActivity films = openNext(VodMainActivity.class).get();
        waitLoaded(films);
        assertFalse(shown(films, R.id.error_root_view));

        BrowseSupportFragment browse = browse(films);
        // Settings, Favorites and All always come before the panel's categories.
        assertEquals(Arrays.asList("Settings", "Favorites", "All", "Action", "Comedy", "Documentary"), headers(browse));
        View comedy = page(browse, "Comedy");
        assertTrue(browse.getMainFragment() instanceof VodFragment);
        assertEquals(Arrays.asList("The Wrong Wedding", "Uncle Bert's Bakery"), titles(comedy));

        card(comedy, "Uncle Bert's Bakery").performClick();
        Intent play = nextScreen(VodPlaybackActivity.class);
        assertEquals("Uncle Bert's Bakery", play.getStringExtra("vodName"));
        assertEquals("http://127.0.0.1:" + panel.getPort() + "/movie/demo/demo123/1102.avi", play.getStringExtra("vodStreamUrl"));
    }

    @Test
    public void headersShowTheirIconsAndSettingsOpensFilmSettings() throws Exception {
        VodMainActivity films = openFilms();
        BrowseSupportFragment browse = browse(films);
        assertEquals(R.drawable.ic_settings_white_24dp, iconOf(headerView(browse, "Settings")));
        assertEquals(R.drawable.ic_favorite_red_400_24dp, iconOf(headerView(browse, "Favorites")));
        assertEquals(View.GONE, headerView(browse, "All").findViewById(R.id.header_icon).getVisibility());

        headerView(browse, "Settings").performClick();
        assertEquals(1, nextScreen(PhoneSettingsActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void categoriesFollowThePanelsOrderAndEachPageHoldsItsFilms() throws Exception {
        JsonObject panelData = readData();
        // Moves the first category to the end: Action, Comedy, Documentary becomes Comedy,
        // Documentary, Action.
        panelData.getAsJsonArray("vod_categories").add(panelData.getAsJsonArray("vod_categories").remove(0));
        writeData(panelData);
        BrowseSupportFragment browse = browse(openFilms());

        assertEquals(Arrays.asList("Settings", "Favorites", "All", "Comedy", "Documentary", "Action"), headers(browse));
        assertEquals(Collections.emptyList(), titles(page(browse, "Settings")));
        assertEquals(Collections.emptyList(), titles(page(browse, "Favorites")));
        // All keeps the films in their stream order, starting with the Action films, even though
        // Action is now the last header.
        assertEquals(Arrays.asList("Night Runner", "Iron Harbour", "The Wrong Wedding", "Uncle Bert's Bakery",
                "Deep Blue Planet", "Bridges of the North"), titles(page(browse, "All")));
        assertEquals(Arrays.asList("Deep Blue Planet", "Bridges of the North"), titles(page(browse, "Documentary")));
        assertEquals(Arrays.asList("Night Runner", "Iron Harbour"), titles(page(browse, "Action")));
    }

    @Test
    public void categoryLockedInSettingsLeavesHeadersAndAllAlsoAfterReload() throws Exception {
        // The films screen is kept as a controller so it can be stopped and restarted around the
        // settings screen, as when one activity covers another.
        ActivityController<VodMainActivity> films = openFilmsController();
        headerView(browse(films.get()), "Settings").performClick();
        films.pause().stop();
        ActivityController<PhoneSettingsActivity> settings = openNext(PhoneSettingsActivity.class);
        // Clicking hide is expected to show the category rows that settingRow searches. idle lets
        // the list bind them first.
        settings.get().findViewById(R.id.phone_settings_activity_hide).performClick();
        idle();
        settingRow(settings.get(), "Comedy").performClick();
        idle();
        settings.pause().stop().destroy();
        // Restarting and resuming the same films screen must drop Comedy without a new launch.
        films.restart().resume();
        idle();

        assertEquals(Arrays.asList("Settings", "Favorites", "All", "Action", "Documentary"), headers(browse(films.get())));
        // A second, fresh open checks that the lock was stored and not only applied to the open
        // screen.
        BrowseSupportFragment reloaded = browse(openFilms());
        assertEquals(Arrays.asList("Settings", "Favorites", "All", "Action", "Documentary"), headers(reloaded));
        assertEquals(Arrays.asList("Night Runner", "Iron Harbour", "Deep Blue Planet", "Bridges of the North"),
                titles(page(reloaded, "All")));
    }

    @Test
    public void longPressTogglesTheFavouriteAndFavoritesFollowAcrossReloads() throws Exception {
        BrowseSupportFragment browse = browse(openFilms());
        assertNull(card(page(browse, "All"), "Night Runner").getBadgeImage());
        // A badge image on a card marks a favourite. A long press adds one, and a second long
        // press removes it.
        card(page(browse, "All"), "Night Runner").performLongClick();
        idle();
        // The card is read again from the page that is showing now, because the long press is
        // expected to rebind it with a badge.
        assertNotNull(card(browse.getMainFragment().getView(), "Night Runner").getBadgeImage());
        assertEquals(Collections.singletonList("Night Runner"), titles(page(browse, "Favorites")));

        browse = browse(openFilms());
        View favorites = page(browse, "Favorites");
        assertEquals(Collections.singletonList("Night Runner"), titles(favorites));
        assertNotNull(card(favorites, "Night Runner").getBadgeImage());
        card(favorites, "Night Runner").performLongClick();
        idle();
        // Unfavouriting from the Favorites page empties that page at once, without a reload.
        assertEquals(Collections.emptyList(), titles(browse.getMainFragment().getView()));

        browse = browse(openFilms());
        assertEquals(Collections.emptyList(), titles(page(browse, "Favorites")));
        assertNull(card(page(browse, "All"), "Night Runner").getBadgeImage());
    }

    @Test
    public void panelDownShowsTheNetworkErrorAndRefreshLoads() throws Exception {
        panelDown();
        pressFilms();
        final VodMainActivity films = openNext(VodMainActivity.class).get();
        // The error appears after the failed load, not during onCreate, so the test waits for it
        // instead of checking at once.
        waitFor(() -> shown(films, R.id.error_root_view));
        assertFalse(shown(films, R.id.progress_bar));
        assertEquals(films.getString(R.string.error_network_message), textOf(films, R.id.error_message));
        assertEquals(R.drawable.ic_cloud_off, shadowOf(((ImageView) films.findViewById(R.id.error_icon)).getDrawable()).getCreatedFromResId());

        // The refresh is expected to succeed once sign-in has run again.
        signIn();
        films.findViewById(R.id.error_refresh_btn).performClick();
        // The error view hides as soon as refresh is clicked, before the load ends.
        assertFalse(shown(films, R.id.error_root_view));
        waitLoaded(films);
        assertFalse(shown(films, R.id.error_root_view));
        // Six headers: Settings, Favorites and All, plus the three panel categories.
        assertEquals(6, headers(browse(films)).size());
    }

    @Test
    public void badAnswerShowsTheDefaultErrorAndDismissCloses() throws Exception {
        JsonObject panelData = readData();
        // A non-numeric "num" makes the answer fail to read, which shows the default message
        // rather than the network one.
        panelData.getAsJsonArray("vod_streams").get(0).getAsJsonObject().addProperty("num", "x");
        writeData(panelData);
        final VodMainActivity films = openFilms();
        assertTrue(shown(films, R.id.error_root_view));
        assertEquals(films.getString(R.string.error_default_message), textOf(films, R.id.error_message));

        films.findViewById(R.id.error_logout_btn).performClick();
        idle();
        assertTrue(films.isFinishing());
    }

    /** Signs in and presses Films on the choose screen (again for a reload), waiting for the load. */
    private ActivityController<VodMainActivity> openFilmsController() throws Exception {
        signIn();
        pressFilms();
        ActivityController<VodMainActivity> films = openNext(VodMainActivity.class);
        // The screen is handed back only after its load has finished.
        waitLoaded(films.get());
        return films;
    }

    private void pressFilms() {
        // The screen is created only on the first call. Later calls press Films on the same screen
        // again.
        if (home == null) {
            home = Robolectric.buildActivity(ChooseScreenActivity.class).setup().get();
        }
        home.findViewById(R.id.choose_films_btn).performClick();
    }

    private VodMainActivity openFilms() throws Exception {
        return openFilmsController().get();
    }

    /** The header view (icon and label) of that name. */
    private static View headerView(BrowseSupportFragment browse, String name) {
        // Only rows the grid has laid out are searched, so a header scrolled off screen is not
        // found.
        ViewGroup list = browse.getHeadersSupportFragment().getVerticalGridView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.header_label);
            if (label != null && name.contentEquals(label.getText())) {
                // The label's parent is taken as the header row that holds both the icon and the
                // label.
                return (View) label.getParent();
            }
        }
        throw new AssertionError("no header view " + name);
    }

    private static int iconOf(View header) {
        ImageView icon = header.findViewById(R.id.header_icon);
        // The icon must be visible. The All header hides its icon, so iconOf would fail there.
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Robolectric records which drawable resource a drawable was inflated from, so the id can
        // be compared with R.drawable values.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static View settingRow(PhoneSettingsActivity settings, String name) {
        // As with headers, only rows the RecyclerView has bound can be found.
        RecyclerView list = settings.findViewById(R.id.phone_settings_vod_fragment_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.phone_setting_category_checkbox_text)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no settings row " + name);
    }

    private static String textOf(VodMainActivity films, int id) {
        return ((TextView) films.findViewById(id)).getText().toString();
    }

    private static JsonObject readData() throws Exception {
        // The whole file is parsed as one JSON object, so a top-level array or a malformed file
        // fails here.
        return new JsonParser().parse(new String(Files.readAllBytes(data), UTF_8)).getAsJsonObject();
    }

    private static void writeData(JsonObject panelData) throws Exception {
        // The edited object is written back as compact JSON and replaces the whole file.
        Files.write(data, panelData.toString().getBytes(UTF_8));
    }
}
