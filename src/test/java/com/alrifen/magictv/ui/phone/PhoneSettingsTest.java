/*
 * Drives the phone settings screen, reached by tapping the Settings category. It covers locking
 * live and film categories, resetting those locks, the account info dialog and logging out. Each
 * test signs in first, opens the categories screen for live (0) or films (1) from the launcher,
 * waits for its list to fill and then taps Settings. A lock is checked three ways: by the row
 * checkbox, by the list a freshly opened categories screen shows, and by the ObjectBox boxes. Each
 * lock test presses the hide button before it reads the lock lists.
 */
package com.alrifen.magictv.ui.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.local.PreferencesHelper;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.VodCategoryLock;
import com.alrifen.magictv.ui.launcher.LauncherActivity;
import com.alrifen.magictv.ui.phone.categories.PhoneCategoriesActivity;
import com.alrifen.magictv.ui.phone.login.PhoneLoginActivity;
import com.alrifen.magictv.ui.phone.settings.PhoneSettingsActivity;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone settings screen, opened by the Settings category. */
public class PhoneSettingsTest extends PhoneTestBase {

    /**
     * These are the RecyclerView ids of the live and film lock lists, and the id of the name text
     * inside each of their rows.
     */
    private static final int LIVE_LOCKS = R.id.phone_settings_fragment_rv;
    private static final int FILM_LOCKS = R.id.phone_settings_vod_fragment_rv;
    private static final int NAME = R.id.phone_setting_category_checkbox_text;

    /**
     * Categories, settings and the info dialog all need a stored login, so every test starts by
     * signing in.
     */
    @Before
    public void signInFirst() {
        signIn();
    }

    /** Opens the categories screen of this type and taps its Settings category. */
    private static PhoneSettingsActivity openSettings(ActivityController<PhoneCategoriesActivity> screen)
            throws Exception {
        // The categories list fills asynchronously, so the test waits for it. Tapping before it
        // has entries would fail the indexOf check in openCategory.
        waitForCategories(screen.get());
        openCategory(screen.get(), "Settings");
        return next(PhoneSettingsActivity.class).get();
    }

    /**
     * The main looper runs after the click, so work the click posts is done before the test reads
     * the screen.
     */
    private static void click(Activity settings, int buttonId) {
        settings.findViewById(buttonId).performClick();
        idle();
    }

    /**
     * A row counts as locked when its checkbox is checked. row idles first and fails if that
     * position has no laid-out view holder.
     */
    private static boolean locked(Activity settings, int listId, int position) {
        return ((CheckBox) row(settings, listId, position).findViewById(R.id.phone_setting_category_checkbox)).isChecked();
    }

    @Test
    public void lockedCategoryLeavesListsAndStaysLockedAfterReload() throws Exception {
        ActivityController<PhoneCategoriesActivity> screen = openCategories(0);
        PhoneSettingsActivity settings = openSettings(screen);
        // The lock lists are read only after the hide button is pressed.
        click(settings, R.id.phone_settings_activity_hide);
        assertEquals(Arrays.asList("News", "Sports"), rowTexts(settings, LIVE_LOCKS, NAME));

        // Tapping a row toggles its lock; position 0 is News, and its summary then reads Locked.
        row(settings, LIVE_LOCKS, 0).performClick();
        assertTrue(locked(settings, LIVE_LOCKS, 0));
        assertEquals("Locked", ((TextView) row(settings, LIVE_LOCKS, 0)
                .findViewById(R.id.phone_setting_category_checkbox_summary)).getText().toString());

        // Finishing settings and pausing and resuming the categories screen makes it rebuild its
        // list, which no longer includes the locked News.
        settings.finish();
        screen.pause().resume();
        idle();
        assertEquals(Arrays.asList("Settings", "Favorites", "All Channels", "Sports"), categories(screen.get()));
        // All Channels also leaves out the locked category's channels, so only two channels
        // remain.
        openCategory(screen.get(), "All Channels");
        assertEquals(Arrays.asList("Goal TV", "Court Side"), channels(screen.get()));

        // A newly launched categories screen shows the same list, so the lock was stored and not
        // only kept by the first screen.
        PhoneCategoriesActivity reloaded = openCategories(0).get();
        waitForCategories(reloaded);
        assertEquals(Arrays.asList("Settings", "Favorites", "All Channels", "Sports"), categories(reloaded));
    }

    @Test
    public void lockedFilmCategoryStaysLockedAfterReload() throws Exception {
        PhoneSettingsActivity settings = openSettings(openCategories(1));
        click(settings, R.id.phone_settings_activity_hide);
        assertEquals(Arrays.asList("Action", "Comedy", "Documentary"), rowTexts(settings, FILM_LOCKS, NAME));
        // Position 1 is Comedy, so a new film screen lists Action and Documentary but no Comedy.
        row(settings, FILM_LOCKS, 1).performClick();

        PhoneCategoriesActivity reloaded = openCategories(1).get();
        waitForCategories(reloaded);
        assertEquals(Arrays.asList("Settings", "Favorites", "All", "Action", "Documentary"), categories(reloaded));
    }

    /** Reset in the film settings unlocks the films only; reset in the live settings the live ones. */
    @Test
    public void resetUnlocksEveryCategoryOfItsKind() throws Exception {
        // The test sets one live lock (row 1) and two film locks (rows 0 and 2), each from its own
        // settings screen.
        PhoneSettingsActivity live = openSettings(openCategories(0));
        click(live, R.id.phone_settings_activity_hide);
        row(live, LIVE_LOCKS, 1).performClick();
        PhoneSettingsActivity films = openSettings(openCategories(1));
        click(films, R.id.phone_settings_activity_hide);
        row(films, FILM_LOCKS, 0).performClick();
        row(films, FILM_LOCKS, 2).performClick();

        // Reset on the film screen shows a toast, unchecks the film rows and empties the
        // VodCategoryLock box.
        click(films, R.id.phone_settings_activity_reset);
        assertEquals("All categories are unlocked.", ShadowToast.getTextOfLatestToast());
        assertFalse(locked(films, FILM_LOCKS, 0) || locked(films, FILM_LOCKS, 2));
        assertEquals(0, NewTvAppApplication.getBoxStore().boxFor(VodCategoryLock.class).count());
        // The live category stored under id 2 is still locked, so a film reset leaves live locks
        // alone.
        assertTrue(NewTvAppApplication.getBoxStore().boxFor(LiveCategoryUi.class).get(2).isLocked());

        // Reset on the live screen then clears the live lock as well.
        click(live, R.id.phone_settings_activity_reset);
        assertFalse(locked(live, LIVE_LOCKS, 1));
        PhoneCategoriesActivity reloaded = openCategories(1).get();
        waitForCategories(reloaded);
        // With every film lock gone, a new film screen lists six entries: Settings, Favorites, All
        // and the three film categories.
        assertEquals(6, categories(reloaded).size());
    }

    /** The dialog shows the stored expiry; the panel's fresh one is stored for the next opening. */
    @Test
    public void infoShowsAccountAndExpiryAndRefreshesIt() throws Exception {
        PreferencesHelper prefs = NewTvAppApplication.getPreferencesHelper();
        // The expiry is stored before the screen opens, so the dialog shows this value rather than
        // the panel's.
        prefs.setExpireDate("1893456000");
        PhoneSettingsActivity settings = openSettings(openCategories(0));
        click(settings, R.id.phone_settings_activity_info);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The stored expiry is in seconds; the expected text multiplies it by 1000 into a Date and
        // formats it with the default date format.
        assertEquals("Account: demo\nExpires: " + DateFormat.getDateInstance().format(new Date(1893456000000L)),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // waitFor passes once the panel's expiry has replaced the stored one in the preferences.
        waitFor(() -> "1924992000".equals(prefs.getExpireDate()));
    }

    @Test
    public void logOutClearsLoginAndReturnsToLogin() throws Exception {
        PhoneSettingsActivity settings = openSettings(openCategories(0));
        click(settings, R.id.phone_settings_activity_log_out);

        PreferencesHelper prefs = NewTvAppApplication.getPreferencesHelper();
        // Logging out clears the signed-in flag and both stored credentials.
        assertFalse(prefs.getIsSigned());
        assertNull(prefs.getUsername());
        assertNull(prefs.getPassword());
        // peek leaves the intent queued so next can still take it. The launcher starts as a new,
        // cleared task, so nothing from before stays on the back stack.
        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launcher.getFlags());
        // With no login stored, the launcher then starts the phone login screen.
        next(LauncherActivity.class);
        next(PhoneLoginActivity.class);
    }
}
