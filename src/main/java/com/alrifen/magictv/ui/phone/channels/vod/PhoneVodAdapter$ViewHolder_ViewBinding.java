/*
 * Connects a PhoneVodAdapter.ViewHolder to the three views of its row layout, and later cuts those
 * links. The constructor looks up each view by id in the row's root view and stores it in the
 * holder's field. unbind clears those fields and may run only once per binding.
 */
package com.alrifen.magictv.ui.phone.channels.vod;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneVodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneVodAdapter.ViewHolder target;

  @UiThread
  public PhoneVodAdapter$ViewHolder_ViewBinding(PhoneVodAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time rather than as a null later.
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.phone_channel_logo, "field 'channelLogo'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.phone_channel_name, "field 'channelName'", TextView.class);
    target.channelFavIcon = Utils.findRequiredViewAsType(source, R.id.phone_channel_fav_icon, "field 'channelFavIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVodAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag and is nulled before the fields, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelLogo = null;
    target.channelName = null;
    target.channelFavIcon = null;
  }
}
