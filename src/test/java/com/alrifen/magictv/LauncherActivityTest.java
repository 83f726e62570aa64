/*
 * Checks where LauncherActivity sends the user. Each case builds the activity with Robolectric and
 * reads the next activity started on the application, on a phone or under the television
 * qualifier, with or without a stored login. assertRoute holds the common checks.
 * assertSignedInRoute first stores a login through Utility.saveLoginPref, then also checks that
 * the Application's two API services were replaced and that both answer from the panel. Device
 * type 0 goes with the phone screens and 1 with the television qualifier.
 */
package com.alrifen.magictv;

import android.content.Intent;

import com.alrifen.magictv.data.remote.ApiServices;
import com.alrifen.magictv.data.remote.SecondApiServices;
import com.alrifen.magictv.ui.launcher.LauncherActivity;
import com.alrifen.magictv.ui.phone.choosescreen.PhoneChooseScreenActivity;
import com.alrifen.magictv.ui.phone.login.PhoneLoginActivity;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;
import com.alrifen.magictv.ui.tv.login.LoginActivity;
import com.alrifen.magictv.util.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * panel is not declared or imported here, so it comes from AppTestBase; its port is what the
 * signed-in cases store.
 */
public class LauncherActivityTest extends AppTestBase {

    @Test
    public void phoneNotSignedInOpensPhoneLogin() {
        // No login is stored, so the launcher picks the login screen. With no qualifier
        // Robolectric runs as a phone, and device type 0 is expected.
        assertRoute(PhoneLoginActivity.class, 0);
    }

    @Test
    @Config(qualifiers = "television")
    public void tvNotSignedInOpensTvLogin() {
        // The television qualifier alone switches the choice to the TV login and the stored device
        // type to 1.
        assertRoute(LoginActivity.class, 1);
    }

    @Test
    public void phoneSignedInCreatesServicesAndOpensPhoneChooseScreen() throws Exception {
        assertSignedInRoute(PhoneChooseScreenActivity.class, 0);
    }

    @Test
    @Config(qualifiers = "television")
    public void tvSignedInCreatesServicesAndOpensTvChooseScreen() throws Exception {
        assertSignedInRoute(ChooseScreenActivity.class, 1);
    }

    /**
     * A stored login only (what a past sign-in leaves): the launcher itself must make new services on
     * it, and they must reach the panel with that login.
     */
    private void assertSignedInRoute(Class<?> screen, int deviceType) throws Exception {
        Utility.saveLoginPref("device", "http://127.0.0.1", panel.getPort(), "demo", "demo123", "1924992000");
        // The services are captured before the launch so assertNotSame can prove the launcher
        // built new instances rather than keeping these, which may still be null.
        ApiServices apiBefore = NewTvAppApplication.getApiService();
        SecondApiServices secondBefore = NewTvAppApplication.getSecondApiService();

        assertRoute(screen, deviceType);

        assertNotNull(NewTvAppApplication.getApiService());
        assertNotSame(apiBefore, NewTvAppApplication.getApiService());
        assertNotNull(NewTvAppApplication.getSecondApiService());
        assertNotSame(secondBefore, NewTvAppApplication.getSecondApiService());
        // These are real calls through the new services. Auth 1 for demo and five episodes for
        // series "20" show the services carry the stored host, port and credentials.
        assertEquals(Integer.valueOf(1), NewTvAppApplication.getApiService().getUserInfo("demo", "demo123")
                .blockingGet().getUserInfo().getAuth());
        assertEquals(5, NewTvAppApplication.getSecondApiService().getSeriesEpisodes("demo", "demo123", "20")
                .blockingGet().size());
    }

    private void assertRoute(Class<?> screen, int deviceType) {
        // setup() drives create, start and resume, and the launcher both starts its next screen
        // and finishes during that call.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // getNextStartedActivity consumes the intent, so the check sees only the screen this
        // launch started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The launcher writes the device type it detected into the preferences; the callers pass 0
        // for a phone and 1 for television.
        assertEquals(deviceType, NewTvAppApplication.getPreferencesHelper().getDeviceType());
        assertTrue(launcher.get().isFinishing());
    }
}
