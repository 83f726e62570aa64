/*
 * Wires four clickable views of the settings screen to handler methods on PhoneSettingsActivity,
 * then detaches them again. The two-argument constructor looks up each required view by id in the
 * source view, keeps it in a field and attaches a debouncing click listener that calls the
 * matching handler on the activity. unbind clears the target, removes every listener and nulls the
 * fields, and it throws if called a second time.
 */
package com.alrifen.magictv.ui.phone.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneSettingsActivity_ViewBinding implements Unbinder {
    private PhoneSettingsActivity target;

    /**
     * Each of these fields keeps one bound view so that unbind can later remove its listener.
     */
    private View view2131296638;
    private View view2131296641;
    private View view2131296639;
    private View view2131296640;

    @UiThread
    public PhoneSettingsActivity_ViewBinding(PhoneSettingsActivity target) {
        // The activity's window decor view is the source, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneSettingsActivity_ViewBinding(final PhoneSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source; the string names the handler
        // for that error message.
        view = Utils.findRequiredView(source, R.id.phone_settings_activity_hide, "method 'onHideCategoryClicked'");
        view2131296638 = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled on
        // the main thread, so one quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHideCategoryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_settings_activity_reset, "method 'onResetLockClicked'");
        view2131296641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetLockClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_settings_activity_info, "method 'onInfoClicked'");
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_settings_activity_log_out, "method 'onLogOutClicked'");
        view2131296640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogOutClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // The anonymous listeners capture the final target, so removing them from the views stops
        // the views from keeping the activity reachable.
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
    }
}
