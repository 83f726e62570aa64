/*
 * Tests signing in on a TV from the launcher. A good login is stored and opens the TV choose
 * screen; a wrong password leaves the login screen open with nothing stored. signInFromLauncher
 * goes from the launcher to the login screen, fills both fields and presses Login. The answer
 * arrives later, so each test waits for a visible result before it asserts.
 */
package com.alrifen.magictv.ui.tv;

import android.view.View;
import android.widget.EditText;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.launcher.LauncherActivity;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;
import com.alrifen.magictv.ui.tv.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in on a TV, from the launcher. */
public class TvLoginTest extends TvTestBase {

    @Test
    public void goodSignInFromLauncherOpensTheTvChooseScreen() throws Exception {
        signInFromLauncher("demo", "demo123");
        // peek waits for the started screen without taking it from the queue, so nextScreen can
        // still check it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        nextScreen(ChooseScreenActivity.class);
        assertTrue(NewTvAppApplication.getPreferencesHelper().getIsSigned());
        assertEquals("demo", NewTvAppApplication.getPreferencesHelper().getUsername());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        final LoginActivity login = signInFromLauncher("demo", "wrong");
        // The loading view hides once the failed answer arrives. Only after that does "no screen
        // started" mean anything.
        waitFor(() -> login.findViewById(R.id.login_loading_view).getVisibility() == View.GONE);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(NewTvAppApplication.getPreferencesHelper().getIsSigned());
    }

    /** Starts the app on a TV, fills in the login it opens and presses Login. */
    private static LoginActivity signInFromLauncher(String username, String password) {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Under the television qualifier the launcher stores device type 1 and opens the TV login
        // screen.
        assertEquals(1, NewTvAppApplication.getPreferencesHelper().getDeviceType());
        LoginActivity login = openNext(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.login_username_et)).setText(username);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_login_btn).performClick();
        // The loading view must be visible right after the press, while the request is still
        // running.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_loading_view).getVisibility());
        return login;
    }
}
