/*
 * Checks the phone choose screen reached by signing in and then launching. Each card opens the
 * categories screen for its content, and both card images receive drawables. openChooseScreen runs
 * before each test and relies on signIn, next and waitFor from PhoneTestBase.
 */
package com.alrifen.magictv.ui.phone;

import android.widget.ImageView;

import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.launcher.LauncherActivity;
import com.alrifen.magictv.ui.phone.categories.PhoneCategoriesActivity;
import com.alrifen.magictv.ui.phone.choosescreen.PhoneChooseScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The phone choose screen of a signed-in user, opened by the launcher. */
public class PhoneChooseScreenTest extends PhoneTestBase {

    private PhoneChooseScreenActivity choose;

    @Before
    public void openChooseScreen() {
        // signIn must run before the launcher, which reads the stored login to pick the choose
        // screen over the login screen.
        signIn();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // next returns a controller for the activity just started, here the choose screen the
        // launcher picked.
        choose = next(PhoneChooseScreenActivity.class).get();
    }

    @Test
    public void liveCardOpensLiveCategoriesAndVideoCardFilms() throws Exception {
        choose.findViewById(R.id.phone_choose_screen_live_card).performClick();
        PhoneCategoriesActivity live = next(PhoneCategoriesActivity.class).get();
        // The categories arrive off the test thread, so the list is read only once loading is
        // done.
        waitForCategories(live);
        assertTrue(categories(live).contains("All Channels"));

        // The choose screen stays open, so its second card starts a second categories screen, this
        // time for films, where "Action" is a category.
        choose.findViewById(R.id.phone_choose_screen_vod_card).performClick();
        PhoneCategoriesActivity films = next(PhoneCategoriesActivity.class).get();
        waitForCategories(films);
        assertTrue(categories(films).contains("Action"));
    }

    @Test
    public void bothCardImagesLoad() throws Exception {
        ImageView live = choose.findViewById(R.id.phone_choose_screen_live_image);
        ImageView vod = choose.findViewById(R.id.phone_choose_screen_vod_image);
        // The images load off the test thread; waitFor polls until both views hold a drawable.
        waitFor(() -> live.getDrawable() != null && vod.getDrawable() != null);
    }
}
