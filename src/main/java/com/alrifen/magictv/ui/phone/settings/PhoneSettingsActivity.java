/*
 * The categories screen starts this one with the same type, and ButterKnife binds each @OnClick
 * method to its button. The lock button swaps the live or film lock list into the container. Reset
 * clears every lock in the boxes and refreshes a list already on screen. Info triggers an expiry
 * refresh and shows the stored values in a dialog, and log out clears the preferences and opens
 * the launcher. The categories list picks up lock changes when it resumes and reloads from the
 * boxes.
 */
package com.alrifen.magictv.ui.phone.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.local.PreferencesHelper;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.VodCategoryLock;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.ui.launcher.LauncherActivity;
import com.alrifen.magictv.ui.phone.settings.hidecategories.live.PhoneSettingsLiveFragment;
import com.alrifen.magictv.ui.phone.settings.hidecategories.vod.PhoneSettingsVodFragment;

import io.objectbox.Box;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Settings of one kind of category (0 live, 1 films): the lock list, unlocking all, the account
 * info and logging out.
 */
public class PhoneSettingsActivity extends AppCompatActivity {

    private static final String TYPE_KEY = "type";

    /**
     * 0 means live, and any other value means films, as in PhoneCategoriesActivity; it defaults to
     * 0.
     */
    int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PhoneSettingsActivity.class);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_settings_activity);
        // Must follow setContentView, since the click bindings look up views in the inflated
        // layout.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(TYPE_KEY, 0);
    }

    @OnClick(R.id.phone_settings_activity_hide)
    void onHideCategoryClicked() {
        // A new fragment each time, replacing whatever the container holds.
        Fragment fragment = (type == 0) ? new PhoneSettingsLiveFragment() : new PhoneSettingsVodFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.phone_settings_activity_container, fragment)
                .commit();
    }

    /**
     * Film locks are read back from vodCategoryLockBox on the next load, so that box is emptied
     * too.
     */
    @OnClick(R.id.phone_settings_activity_reset)
    void onResetLockClicked() {
        if (type == 0) {
            Box<LiveCategoryUi> liveCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(LiveCategoryUi.class);
            // getAll loads every live category, including the built-ins stored with them, and one
            // put of the list writes them all back.
            List<LiveCategoryUi> liveCategoryUis = liveCategoryUiBox.getAll();
            for (LiveCategoryUi liveCategoryUi : liveCategoryUis) {
                liveCategoryUi.setLocked(false);
            }
            liveCategoryUiBox.put(liveCategoryUis);
        } else {
            Box<VodCategoryUi> vodCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class);
            // Same pattern for films: every stored category is unlocked and written back in a
            // single put.
            List<VodCategoryUi> vodCategoryUis = vodCategoryUiBox.getAll();
            for (VodCategoryUi vodCategoryUi : vodCategoryUis) {
                vodCategoryUi.setLocked(false);
            }
            vodCategoryUiBox.put(vodCategoryUis);
            NewTvAppApplication.getBoxStore().boxFor(VodCategoryLock.class).removeAll();
        }
        // A lock list already on screen is shown again so its checkboxes match.
        if (getSupportFragmentManager().findFragmentById(R.id.phone_settings_activity_container) != null) {
            onHideCategoryClicked();
        }
        Toast.makeText(this, "All categories are unlocked.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the stored expiry date (Unix seconds from the panel) and asks for a fresh one, which
     * the next opening shows.
     */
    @OnClick(R.id.phone_settings_activity_info)
    void onInfoClicked() {
        NewTvAppApplication.getDataViewModel().updateExpireDate();
        PreferencesHelper preferencesHelper = NewTvAppApplication.getPreferencesHelper();
        String expireDate = preferencesHelper.getExpireDate();
        try {
            // Date takes milliseconds, hence the multiplication by 1000; the result is formatted
            // in the locale's default date style. A null value also throws NumberFormatException,
            // so it is shown as it is.
            expireDate = DateFormat.getDateInstance().format(new Date(Long.parseLong(expireDate) * 1000));
        } catch (NumberFormatException e) {
            // Not a number: the raw text is shown.
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.phone_settings_info)
                .setMessage("Account: " + preferencesHelper.getUsername() + "\nExpires: " + expireDate)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @OnClick(R.id.phone_settings_activity_log_out)
    void onLogOutClicked() {
        // Clears the stored account, including the username and password that the stream urls are
        // built from.
        NewTvAppApplication.getPreferencesHelper().clear();
        LauncherActivity.start(this);
    }
}
