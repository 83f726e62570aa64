/*
 * Assigns the VOD fragment's RecyclerView field from the inflated layout and clears it again on
 * unbind. findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
 * unbind throws when called a second time, because target is already null.
 */
package com.alrifen.magictv.ui.phone.settings.hidecategories.vod;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneSettingsVodFragment_ViewBinding implements Unbinder {
    private PhoneSettingsVodFragment target;

    @UiThread
    public PhoneSettingsVodFragment_ViewBinding(PhoneSettingsVodFragment target, View source) {
        this.target = target;

        target.vodSettingsRv = Utils.findRequiredViewAsType(source, R.id.phone_settings_vod_fragment_rv, "field 'vodSettingsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneSettingsVodFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vodSettingsRv = null;
    }
}
