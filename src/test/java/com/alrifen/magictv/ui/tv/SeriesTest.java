/*
 * Tests the TV series flow. The series choose screen shows category cards, a card opens the series
 * browse screen with one header per series and episode cards on each page, and a clicked episode
 * starts playback. Two tests save a login on a closed port to check the network error view and its
 * refresh button. Another edits the panel data file to check where the card grid breaks its rows.
 * Loads finish off the main thread, so tests wait for progress bars to go before reading the
 * screens.
 */
package com.alrifen.magictv.ui.tv;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.app.BrowseSupportFragment;

import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;
import com.alrifen.magictv.ui.tv.series.serieschoosescreen.SeriesChooseScreenActivity;
import com.alrifen.magictv.ui.tv.series.seriesview.SeriesActivity;
import com.alrifen.magictv.ui.tv.series.seriesview.SeriesFragment;
import com.alrifen.magictv.ui.tv.vod.player.VodPlaybackActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The series screens on a TV. */
public class SeriesTest extends TvTestBase {

    @Test
    public void seriesFromChooseScreenShowCategoriesSeriesAndPlayAClickedEpisode() throws Exception {
        signIn();
        SeriesChooseScreenActivity choose = openSeriesChooseScreen();
        waitLoaded(choose);
        View grid = choose.getWindow().getDecorView();
        // The category cards are read from the whole window, in view order.
        assertEquals(Arrays.asList("Drama", "Kids"), titles(grid));

        card(grid, "Kids").performClick();
        SeriesActivity series = openNext(SeriesActivity.class).get();
        // Clicking Kids passes its category id, 21, to the series screen as the mainCategoryId
        // extra.
        assertEquals("21", series.getIntent().getStringExtra("mainCategoryId"));
        waitLoaded(series);
        // Headers are series names; selecting one shows its episodes as cards on the main
        // fragment's page.
        BrowseSupportFragment browse = browse(series);
        assertEquals(Arrays.asList("Little Robots", "Space Pals"), headers(browse));
        assertEquals(Arrays.asList("Little Robots S01E01", "Little Robots S01E02"), titles(page(browse, "Little Robots")));
        View spacePals = page(browse, "Space Pals");
        assertTrue(browse.getMainFragment() instanceof SeriesFragment);
        assertEquals(Arrays.asList("Space Pals S01E01", "Space Pals S01E02"), titles(spacePals));
        // performLongClick returns true only when a listener handled the long press.
        assertTrue("long press not handled", card(spacePals, "Space Pals S01E01").performLongClick());

        card(spacePals, "Space Pals S01E02").performClick();
        // The episode's name and stream URL travel as extras of the playback intent, which is
        // checked but not opened.
        Intent play = nextScreen(VodPlaybackActivity.class);
        assertEquals("Space Pals S01E02", play.getStringExtra("vodName"));
        assertEquals("http://127.0.0.1/series/4032.mp4", play.getStringExtra("vodStreamUrl"));
    }

    @Test
    public void chooseScreenWithPanelDownShowsTheNetworkErrorAndRefreshLoads() throws Exception {
        // With the login on a closed port the load fails, and the error view shows in place of the
        // progress bar.
        panelDown();
        final SeriesChooseScreenActivity choose = openSeriesChooseScreen();
        waitFor(() -> shown(choose, R.id.error_root_view));
        assertFalse(shown(choose, R.id.progress_bar));
        assertEquals(choose.getString(R.string.error_network_message),
                ((TextView) choose.findViewById(R.id.error_message)).getText().toString());

        // signIn restores a working login so the refresh can succeed. The error view hides right
        // after the press, before the new load ends.
        signIn();
        choose.findViewById(R.id.error_refresh_btn).performClick();
        assertFalse(shown(choose, R.id.error_root_view));
        waitLoaded(choose);
        assertEquals(Arrays.asList("Drama", "Kids"), titles(choose.getWindow().getDecorView()));
    }

    @Test
    public void seriesWithPanelDownShowsTheNetworkErrorAndRefreshLoads() throws Exception {
        signIn();
        SeriesChooseScreenActivity choose = openSeriesChooseScreen();
        waitLoaded(choose);
        // The login breaks only after the choose screen has loaded, so only the series screen's
        // load fails.
        panelDown();
        card(choose.getWindow().getDecorView(), "Drama").performClick();
        final SeriesActivity series = openNext(SeriesActivity.class).get();
        waitFor(() -> shown(series, R.id.error_root_view));
        assertFalse(shown(series, R.id.progress_bar));
        assertEquals(series.getString(R.string.error_network_message),
                ((TextView) series.findViewById(R.id.error_message)).getText().toString());

        signIn();
        series.findViewById(R.id.error_refresh_btn).performClick();
        assertFalse(shown(series, R.id.error_root_view));
        waitLoaded(series);
        assertEquals(Arrays.asList("Harbour Lights", "The Long Road"), headers(browse(series)));
        assertEquals(Arrays.asList("Harbour Lights S01E01", "Harbour Lights S01E02", "Harbour Lights S01E03"),
                titles(page(browse(series), "Harbour Lights")));
    }

    /** Five category cards make a row: the sixth starts the next one (the first is focused, so zoomed). */
    @Test
    public void chooseScreenShowsFiveCardsARow() throws Exception {
        // The data file is edited in place and restored in finally, so later tests see it
        // unchanged even when an assertion fails.
        byte[] good = Files.readAllBytes(data);
        // Four more categories, ids 22 to 25 named Extra 22 to Extra 25, are put after Kids,
        // giving six cards: Drama, Kids and the four extras.
        String kids = "\"Kids\", \"parent_id\": 0}";
        StringBuilder more = new StringBuilder(kids);
        for (int id = 22; id < 26; id++) {
            more.append(", {\"category_id\": \"").append(id).append("\", \"category_name\": \"Extra ").append(id).append("\"}");
        }
        Files.write(data, new String(good, StandardCharsets.UTF_8).replace(kids, more).getBytes(StandardCharsets.UTF_8));
        try {
            signIn();
            SeriesChooseScreenActivity choose = openSeriesChooseScreen();
            waitLoaded(choose);
            View grid = choose.getWindow().getDecorView();
            // Kids is the second card, Extra 24 the fifth and Extra 25 the sixth.
            int[] second = new int[2], fifth = new int[2], sixth = new int[2];
            card(grid, "Kids").getLocationOnScreen(second);
            card(grid, "Extra 24").getLocationOnScreen(fifth);
            card(grid, "Extra 25").getLocationOnScreen(sixth);
            // An equal top y puts the second and fifth cards in one row; the sixth lies lower, in
            // the next row. The test compares against the second card because the first is focused
            // and zoomed.
            assertEquals(second[1], fifth[1]);
            assertTrue(sixth[1] > second[1]);
        } finally {
            Files.write(data, good);
        }
    }

    /** Presses Series on the choose screen and opens the screen it starts. */
    private static SeriesChooseScreenActivity openSeriesChooseScreen() {
        // The choose screen is built directly. Its series button starts the series choose screen,
        // which openNext then builds from the started intent.
        Robolectric.buildActivity(ChooseScreenActivity.class).setup().get().findViewById(R.id.choose_series_btn).performClick();
        return openNext(SeriesChooseScreenActivity.class).get();
    }
}
