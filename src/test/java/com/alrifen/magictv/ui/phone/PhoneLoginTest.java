/*
 * Checks the phone login screen the launcher opens when no login is stored. A good sign-in stores
 * the login and opens the choose screen, a wrong password or an empty field keeps the user there,
 * Done on the password field signs in, and a stored TV device type leads to the TV choose screen.
 * The loading overlay's visibility is the signal most tests wait on, because the request to the
 * panel finishes off the test thread.
 */
package com.alrifen.magictv.ui.phone;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.local.PreferencesHelper;
import com.alrifen.magictv.ui.launcher.LauncherActivity;
import com.alrifen.magictv.ui.phone.choosescreen.PhoneChooseScreenActivity;
import com.alrifen.magictv.ui.phone.login.PhoneLoginActivity;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in on the phone login screen, opened by the launcher. */
public class PhoneLoginTest extends PhoneTestBase {

    /**
     * The login screen is kept as a controller so a test can pause and resume it.
     */
    private ActivityController<PhoneLoginActivity> loginScreen;
    private PhoneLoginActivity login;

    @Before
    public void openLogin() {
        // With nothing stored the launcher starts PhoneLoginActivity, and next builds it from that
        // intent.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        loginScreen = next(PhoneLoginActivity.class);
        login = loginScreen.get();
    }

    /**
     * Both fields are filled before a button or key sends them.
     */
    private void type(String username, String password) {
        ((EditText) login.findViewById(R.id.login_username_et)).setText(username);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
    }

    /**
     * The overlay is VISIBLE while a request runs and GONE once it ends, whether it succeeded or
     * failed.
     */
    private int overlay() {
        return login.findViewById(R.id.login_loading_view).getVisibility();
    }

    @Test
    public void goodSignInOpensChooseScreenAndStoresLogin() throws Exception {
        type("demo", "demo123");
        login.findViewById(R.id.login_login_btn).performClick();
        // The overlay shows at once on the click, before any response arrives.
        assertEquals(View.VISIBLE, overlay());
        waitFor(() -> overlay() == View.GONE);

        // This consumes the choose screen's intent, so the null check after the resume sees only
        // what the resume starts.
        next(PhoneChooseScreenActivity.class);
        PreferencesHelper prefs = NewTvAppApplication.getPreferencesHelper();
        assertTrue(prefs.getIsSigned());
        assertEquals("http://127.0.0.1", prefs.getHost());
        // getPort is cast to int so it compares with the panel's port as a number.
        assertEquals(panel.getPort(), (int) prefs.getPort());
        assertEquals("demo", prefs.getUsername());
        assertEquals("demo123", prefs.getPassword());
        // The stored expire date is the one the panel returns for demo.
        assertEquals("1924992000", prefs.getExpireDate());
        assertNotNull(NewTvAppApplication.getApiService());

        // Back on the login screen, the sign-in is not replayed.
        loginScreen.pause().resume();
        idle();
        // Null shows the resume did not replay the sign-in or start a second choose screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordStaysWithOverlayHidden() throws Exception {
        // demo124 differs from the accepted demo123 by one character.
        type("demo", "demo124");
        login.findViewById(R.id.login_login_btn).performClick();
        assertEquals(View.VISIBLE, overlay());
        waitFor(() -> overlay() == View.GONE);

        // Nothing was started and nothing was stored as signed, so the user stays on the login
        // screen to try again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(NewTvAppApplication.getPreferencesHelper().getIsSigned());
    }

    @Test
    public void doneOnPasswordSignsIn() throws Exception {
        // guest is a second account on the panel, with its own expire date checked below.
        type("guest", "guest2024");
        ((EditText) login.findViewById(R.id.login_password_et)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The wait ends only once the login is stored and the overlay is hidden.
        waitFor(() -> NewTvAppApplication.getPreferencesHelper().getIsSigned() && overlay() == View.GONE);

        next(PhoneChooseScreenActivity.class);
        assertEquals("guest", NewTvAppApplication.getPreferencesHelper().getUsername());
        assertEquals("1893456000", NewTvAppApplication.getPreferencesHelper().getExpireDate());
    }

    /** An empty field and a key other than Done send nothing. */
    @Test
    public void emptyFieldOrOtherKeySendsNothing() {
        type("demo", "");
        login.findViewById(R.id.login_login_btn).performClick();
        // The empty password is caught before any request, with only a toast.
        assertEquals("Fields cannot be empty.", ShadowToast.getTextOfLatestToast());

        type("demo", "demo123");
        ((EditText) login.findViewById(R.id.login_password_et)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle();
        assertEquals(View.GONE, overlay());
        // The count stays at the earlier toast, and the overlay stays hidden: the NEXT key showed
        // nothing and started no request.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The TV login hosts the same fragment: a saved TV device type leads to the TV choose screen. */
    @Test
    public void signInOnTvOpensTvChooseScreen() throws Exception {
        // The launcher in openLogin stored phone type 0; overwriting it with 1 shows the login
        // reads the type when the sign-in completes.
        NewTvAppApplication.getPreferencesHelper().setDeviceType(1);
        type("demo", "demo123");
        login.findViewById(R.id.login_login_btn).performClick();
        waitFor(() -> overlay() == View.GONE);

        // The TV choose screen is chosen even though the phone login screen did the sign-in.
        assertEquals(ChooseScreenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
