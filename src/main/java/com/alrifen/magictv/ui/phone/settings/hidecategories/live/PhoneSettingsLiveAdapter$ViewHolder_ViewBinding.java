/*
 * Fills the four view fields of a live-category row holder from its item view and clears them
 * again on unbind. The constructor looks up each id in source, checks the view's class and assigns
 * it straight into the holder's package-visible fields. unbind nulls those same fields and refuses
 * to run twice.
 */
package com.alrifen.magictv.ui.phone.settings.hidecategories.live;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneSettingsLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhoneSettingsLiveAdapter.ViewHolder target;

    @UiThread
    public PhoneSettingsLiveAdapter$ViewHolder_ViewBinding(PhoneSettingsLiveAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout that drops or retypes one of these views fails as soon as the holder
        // is built.
        target.categoryCheckBoxRoot = Utils.findRequiredViewAsType(source, R.id.phone_setting_category_checkbox_root, "field 'categoryCheckBoxRoot'", ConstraintLayout.class);
        target.categoryCheckBox = Utils.findRequiredViewAsType(source, R.id.phone_setting_category_checkbox, "field 'categoryCheckBox'", CheckBox.class);
        target.categoryCheckBoxText = Utils.findRequiredViewAsType(source, R.id.phone_setting_category_checkbox_text, "field 'categoryCheckBoxText'", TextView.class);
        target.categoryCheckBoxSummary = Utils.findRequiredViewAsType(source, R.id.phone_setting_category_checkbox_summary, "field 'categoryCheckBoxSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets this.target be cleared first while the holder's fields
        // can still be nulled.
        PhoneSettingsLiveAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryCheckBoxRoot = null;
        target.categoryCheckBox = null;
        target.categoryCheckBoxText = null;
        target.categoryCheckBoxSummary = null;
    }
}
