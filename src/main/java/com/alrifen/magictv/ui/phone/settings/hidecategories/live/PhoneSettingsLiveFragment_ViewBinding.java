/*
 * Assigns the fragment's RecyclerView field from the inflated layout and clears it on unbind.
 * findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView. A second
 * unbind throws because target is already null by then.
 */
package com.alrifen.magictv.ui.phone.settings.hidecategories.live;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneSettingsLiveFragment_ViewBinding implements Unbinder {
    private PhoneSettingsLiveFragment target;

    @UiThread
    public PhoneSettingsLiveFragment_ViewBinding(PhoneSettingsLiveFragment target, View source) {
        this.target = target;

        target.settingsRv = Utils.findRequiredViewAsType(source, R.id.phone_settings_fragment_rv, "field 'settingsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneSettingsLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingsRv = null;
    }
}
