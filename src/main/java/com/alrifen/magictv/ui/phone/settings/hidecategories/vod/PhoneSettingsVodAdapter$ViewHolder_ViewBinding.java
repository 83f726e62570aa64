/*
 * Fills the four view fields of a VOD-category row holder from its item view and nulls them on
 * unbind. Each view is looked up by id in source and checked against its expected class before
 * assignment. unbind runs once only: it clears target first, and a later call finds null and
 * throws.
 */
package com.alrifen.magictv.ui.phone.settings.hidecategories.vod;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneSettingsVodAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhoneSettingsVodAdapter.ViewHolder target;

    @UiThread
    public PhoneSettingsVodAdapter$ViewHolder_ViewBinding(PhoneSettingsVodAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class, so a
        // changed row layout fails as soon as the holder is created.
        target.categoryCheckBoxRoot = Utils.findRequiredViewAsType(source, R.id.phone_setting_category_checkbox_root, "field 'categoryCheckBoxRoot'", ConstraintLayout.class);
        target.categoryCheckBox = Utils.findRequiredViewAsType(source, R.id.phone_setting_category_checkbox, "field 'categoryCheckBox'", CheckBox.class);
        target.categoryCheckBoxText = Utils.findRequiredViewAsType(source, R.id.phone_setting_category_checkbox_text, "field 'categoryCheckBoxText'", TextView.class);
        target.categoryCheckBoxSummary = Utils.findRequiredViewAsType(source, R.id.phone_setting_category_checkbox_summary, "field 'categoryCheckBoxSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the holder reachable for nulling its fields after this.target is
        // cleared.
        PhoneSettingsVodAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryCheckBoxRoot = null;
        target.categoryCheckBox = null;
        target.categoryCheckBoxText = null;
        target.categoryCheckBoxSummary = null;
    }
}
