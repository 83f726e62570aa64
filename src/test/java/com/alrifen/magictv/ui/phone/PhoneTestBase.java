package com.alrifen.magictv.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrifen.magictv.AppTestBase;
import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.launcher.LauncherActivity;
import com.alrifen.magictv.ui.phone.categories.PhoneCategoriesActivity;
import com.alrifen.magictv.ui.phone.choosescreen.PhoneChooseScreenActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone screens on a phone configuration: starts them the way the app does and reads what
 * they show.
 */
@Config(qualifiers = "w360dp-h640dp-normal-port")
public abstract class PhoneTestBase extends AppTestBase {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's debouncing click listener turns clicks back on from a main looper task; run it,
     * or the next test's first click is ignored.
     */
    /** Builds and shows the activity the app started last, which must be of this class. */
    protected static <T extends Activity> ActivityController<T> next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Starts the app from its launcher with the stored login and taps the live (0) or video (1) card. */
    protected static ActivityController<PhoneCategoriesActivity> openCategories(int type) {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        PhoneChooseScreenActivity choose = next(PhoneChooseScreenActivity.class).get();
        choose.findViewById(type == 0 ? R.id.phone_choose_screen_live_card : R.id.phone_choose_screen_vod_card)
                .performClick();
        return next(PhoneCategoriesActivity.class);
    }

    /** The names in the categories list. */
    protected static List<String> categories(Activity screen) {
        ListView list = screen.findViewById(R.id.phone_categories_activity_lv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add((String) list.getItemAtPosition(i));
        }
        return names;
    }

    protected static void waitForCategories(Activity screen) throws Exception {
        waitFor(() -> !categories(screen).isEmpty());
    }

    /** Taps the category of this name in the list. */
    protected static void openCategory(Activity screen, String name) {
        int position = categories(screen).indexOf(name);
        assertTrue(name + " not listed", position >= 0);
        shadowOf((ListView) screen.findViewById(R.id.phone_categories_activity_lv)).performItemClick(position);
        idle();
    }

    /** The row view at this position of a laid-out RecyclerView. */
    protected static View row(Activity screen, int listId, int position) {
        idle();
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(listId))
                .findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of one view of every row of a RecyclerView. */
    protected static List<String> rowTexts(Activity screen, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        int count = ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            texts.add(((TextView) row(screen, listId, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The channel (or film) row at this position of the categories screen. */
    protected static View channel(Activity screen, int position) {
        return row(screen, R.id.phone_vod_channels_rv, position);
    }

    protected static List<String> channels(Activity screen) {
        return rowTexts(screen, R.id.phone_vod_channels_rv, R.id.phone_channel_name);
    }

    protected static boolean markedFavourite(View channelRow) {
        return channelRow.findViewById(R.id.phone_channel_fav_icon).getVisibility() == View.VISIBLE;
    }
}
