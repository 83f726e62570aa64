/*
 * Host runner for the README's start command, not part of the app. Robolectric is the Android host
 * here and runs only under JUnit, so this JUnit class is how the app starts: it starts the panel
 * stand-in (stubs/panel) on 127.0.0.1, points the app's sign-in at it, launches LauncherActivity,
 * prints each screen (activity) that opens and then the texts that the first one shows.
 */

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.ui.launcher.LauncherActivity;

import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import panel.PanelServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static PanelServer panel;

    @BeforeClass
    public static void startPanel() throws Exception {
        panel = PanelServer.start(0, Paths.get("stubs/panel/panel.json"));
        System.setProperty(NewTvAppApplication.AUTH_ENDPOINT_PROPERTY, "http://127.0.0.1:" + panel.getPort() + "/");
        System.out.println("panel stand-in at http://127.0.0.1:" + panel.getPort() + "/");
    }

    @AfterClass
    public static void stopPanel() {
        panel.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("screen: " + LauncherActivity.class.getName());
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity first = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("screen: " + next.getComponent().getClassName());
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (first == null) {
                first = activity;
            }
        }
        System.out.println("texts of " + first.getClass().getName() + ":");
        printTexts(first.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text instanceof EditText && text.length() == 0 ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
