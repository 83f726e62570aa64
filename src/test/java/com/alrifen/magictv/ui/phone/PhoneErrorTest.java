/*
 * Drives the phone categories screen into its error screen in three ways: a closed port, a
 * rewritten panel file that refuses the password, or a channel whose num is not a number.
 * openUntilError waits for the screen to start PhoneErrorActivity and builds it from that intent.
 * press and returnFromError then hand its result back to the categories screen with receiveResult.
 * The tests rewrite the panel's data file in place, and restorePanelData copies the stub back
 * after each test so the next one starts from the original.
 */
package com.alrifen.magictv.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.phone.categories.PhoneCategoriesActivity;
import com.alrifen.magictv.ui.phone.error.PhoneErrorActivity;
import com.alrifen.magictv.util.Utility;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories screen when the panel is down or refuses, and its error screen. */
public class PhoneErrorTest extends PhoneTestBase {

    private ActivityController<PhoneCategoriesActivity> screen;
    private Intent request;
    private PhoneErrorActivity error;

    @After
    public void restorePanelData() throws IOException {
        // This runs after each test, failed ones included, because a rewritten file would break
        // every later test that reads the panel.
        Files.copy(Paths.get("stubs/panel/panel.json"), data, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * This is plain text replacement over the whole file, so every occurrence of from changes.
     * Patterns must be specific, as the num pattern tied to one channel name is.
     */
    private static void rewritePanelData(String from, String to) throws IOException {
        String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        Files.write(data, json.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the categories screen of this type and waits for the error screen it opens for a result. */
    private void openUntilError(int type) throws Exception {
        screen = openCategories(type);
        // The error screen is started only after the request fails, so this waits. peek leaves the
        // intent for the next line to consume.
        waitFor(() -> started().peekNextStartedActivity() != null);
        request = started().getNextStartedActivity();
        assertEquals(PhoneErrorActivity.class.getName(), request.getComponent().getClassName());
        // The error screen is built from the intent the categories screen sent, which request
        // keeps for receiveResult.
        error = Robolectric.buildActivity(PhoneErrorActivity.class, request).setup().get();
    }

    private static ShadowApplication started() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a button of the error screen and hands its result back to the categories screen. */
    private void press(int buttonId) {
        error.findViewById(buttonId).performClick();
        returnFromError();
    }

    private void returnFromError() {
        assertTrue(error.isFinishing());
        // Robolectric does not pass results between these separately built activities, so the
        // result code and intent are delivered here under the original request.
        shadowOf(screen.get()).receiveResult(request, shadowOf(error).getResultCode(),
                shadowOf(error).getResultIntent());
    }

    @Test
    public void deadPanelShowsNetworkErrorOnceAndTryAgainLoadsList() throws Exception {
        // Port 0 lets the system pick a free port. Closing the socket leaves nothing listening
        // there, so connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The login is stored directly, so it points at the closed port without going through the
        // login screen.
        Utility.saveLoginPref("device", "http://127.0.0.1", closedPort, "demo", "demo123", "1924992000");
        openUntilError(0);
        assertEquals(error.getString(R.string.error_network_message), text(error, R.id.phone_error_activity_error_msg));
        assertEquals("Try again", text(error, R.id.phone_error_activity_error_first_btn));
        assertEquals("Close", text(error, R.id.phone_error_activity_error_second_btn));

        // Resumed, the screen meets the same failure again and does not show it twice.
        screen.pause().resume();
        idle();
        // Null shows that no second error screen was started after the resume.
        assertNull(started().peekNextStartedActivity());

        // signIn stores the working login, so the retry reaches the panel.
        signIn();
        press(R.id.phone_error_activity_error_first_btn);
        waitForCategories(screen.get());
        // Index 3 is the first panel category, after the fixed Settings, Favorites and All
        // Channels.
        assertEquals("News", categories(screen.get()).get(3));
    }

    /** The panel answers 401 to the stored password: a network error too; films try again as films. */
    @Test
    public void refusedFilmsShowNetworkErrorAndTryAgainLoadsFilms() throws Exception {
        signIn();
        // Every "demo123" in the panel data becomes "changed", so the stored password no longer
        // matches.
        rewritePanelData("demo123", "changed");
        openUntilError(1);
        assertEquals(error.getString(R.string.error_network_message), text(error, R.id.phone_error_activity_error_msg));

        // The file is restored before the retry so the stored password is accepted again.
        restorePanelData();
        press(R.id.phone_error_activity_error_first_btn);
        waitForCategories(screen.get());
        // Type 1 opened films, and the retry keeps that type, so the first panel category is
        // Action rather than News.
        assertEquals("Action", categories(screen.get()).get(3));
    }

    /** A channel whose number is not a number can't be read: a loading error. */
    @Test
    public void badDataShowsDefaultMessageAndCloseEndsScreen() throws Exception {
        signIn();
        // Only the channel named World News 24 gets the num "x", so one row fails to read while
        // the panel still answers.
        rewritePanelData("\"num\": 1, \"name\": \"World News 24\"", "\"num\": \"x\", \"name\": \"World News 24\"");
        openUntilError(0);
        assertEquals(error.getString(R.string.error_default_message), text(error, R.id.phone_error_activity_error_msg));

        // Checked before pressing, this shows it is Close, not the error itself, that ends the
        // screen.
        assertFalse(screen.get().isFinishing());
        press(R.id.phone_error_activity_error_second_btn);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void backOnErrorScreenEndsScreen() throws Exception {
        signIn();
        rewritePanelData("demo123", "changed");
        openUntilError(0);
        // Back also finishes the error screen with a result, which returnFromError passes on; the
        // categories screen then finishes.
        error.onBackPressed();
        returnFromError();
        assertTrue(screen.get().isFinishing());
    }
}
