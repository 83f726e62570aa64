package com.alrifen.magictv.ui.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Row;

import com.alrifen.magictv.AppTestBase;
import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.util.Utility;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app on a television against the panel stand-in: opens the screens the app starts and reads
 * what they show (browse headers, pages and cards).
 */
@Config(qualifiers = "television")
public abstract class TvTestBase extends AppTestBase {

    /** The intent of the screen the app started last; it must be of the given screen. */
    protected static Intent nextScreen(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen the app started last, as Android would. */
    protected static <T extends Activity> ActivityController<T> openNext(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, nextScreen(screen)).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the screen's progress bar is gone, i.e. it loaded or failed. */
    protected static void waitLoaded(final Activity activity) throws Exception {
        waitFor(() -> !shown(activity, R.id.progress_bar));
    }

    /** Saves a login whose port nothing listens on, as when the panel is down. */
    protected static void panelDown() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Utility.saveLoginPref("device", "http://127.0.0.1", port, "demo", "demo123", "1924992000");
        NewTvAppApplication.createApiServices();
        NewTvAppApplication.createSecondApiServices();
    }

    protected static BrowseSupportFragment browse(FragmentActivity activity) {
        return (BrowseSupportFragment) activity.getSupportFragmentManager().findFragmentById(R.id.page_list_fragment);
    }

    protected static List<String> headers(BrowseSupportFragment browse) {
        List<String> names = new ArrayList<>();
        ObjectAdapter rows = browse.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            names.add(((Row) rows.get(i)).getHeaderItem().getName());
        }
        return names;
    }

    /** Selects the header of that name and returns the view of its page. */
    protected static View page(BrowseSupportFragment browse, String header) {
        int position = headers(browse).indexOf(header);
        assertNotEquals("no header " + header, -1, position);
        browse.setSelectedPosition(position);
        idle();
        return browse.getMainFragment().getView();
    }

    /** The cards shown under a view, in screen order. */
    protected static List<ImageCardView> cards(View view) {
        List<ImageCardView> found = new ArrayList<>();
        if (view instanceof ImageCardView) {
            found.add((ImageCardView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(cards(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    protected static List<String> titles(View view) {
        List<String> titles = new ArrayList<>();
        for (ImageCardView card : cards(view)) {
            titles.add(String.valueOf(card.getTitleText()));
        }
        return titles;
    }

    protected static ImageCardView card(View view, String title) {
        for (ImageCardView card : cards(view)) {
            if (title.equals(String.valueOf(card.getTitleText()))) {
                return card;
            }
        }
        fail("no card " + title + " in " + titles(view));
        return null;
    }
}
