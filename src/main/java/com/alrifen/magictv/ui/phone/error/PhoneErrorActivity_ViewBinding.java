/*
 * Wires PhoneErrorActivity's views and click handlers to its layout and detaches them again. The
 * constructor looks up each required view under the source view and throws if one is missing or
 * has the wrong type. It keeps the two buttons in view7f090167 and view7f090169 and attaches
 * listeners that call the activity's handlers. unbind reverses this and may run only once per
 * instance.
 */
package com.alrifen.magictv.ui.phone.error;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneErrorActivity_ViewBinding implements Unbinder {
    private PhoneErrorActivity target;

    private View view7f090167;
    private View view7f090169;

    @UiThread
    public PhoneErrorActivity_ViewBinding(PhoneErrorActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneErrorActivity_ViewBinding(final PhoneErrorActivity target, View source) {
        this.target = target;

        View view;
        target.errorTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_error_activity_error_title, "field 'errorTitleTv'", TextView.class);
        target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.phone_error_activity_error_msg, "field 'errorMsgTv'", TextView.class);
        // The view is fetched once as a plain View, so the same reference can be cast into the
        // field and also kept for removing the listener later.
        view = Utils.findRequiredView(source, R.id.phone_error_activity_error_first_btn, "field 'errorFirstBtn' and method 'onFirstBtnClicked'");
        target.errorFirstBtn = Utils.castView(view, R.id.phone_error_activity_error_first_btn, "field 'errorFirstBtn'", Button.class);
        view7f090167 = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so a fast double tap does not
        // call onFirstBtnClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_error_activity_error_second_btn, "field 'errorSecondBtn' and method 'onSecondBtnClicked'");
        target.errorSecondBtn = Utils.castView(view, R.id.phone_error_activity_error_second_btn, "field 'errorSecondBtn'", Button.class);
        view7f090169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSecondBtnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneErrorActivity target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorTitleTv = null;
        target.errorMsgTv = null;
        target.errorFirstBtn = null;
        target.errorSecondBtn = null;

        // Listeners are removed through the kept button references, so the views no longer hold
        // handlers that point back to the activity.
        view7f090167.setOnClickListener(null);
        view7f090167 = null;
        view7f090169.setOnClickListener(null);
        view7f090169 = null;
    }
}
