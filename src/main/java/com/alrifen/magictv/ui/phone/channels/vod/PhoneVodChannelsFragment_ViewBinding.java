/*
 * Connects PhoneVodChannelsFragment to its grid and its loading bar, both found by id in the
 * fragment's root view, and later clears both fields. Binding happens on the main thread, and
 * unbind may run only once.
 */
package com.alrifen.magictv.ui.phone.channels.vod;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneVodChannelsFragment_ViewBinding implements Unbinder {
  private PhoneVodChannelsFragment target;

  @UiThread
  public PhoneVodChannelsFragment_ViewBinding(PhoneVodChannelsFragment target, View source) {
    this.target = target;

    target.vodChannelsRv = Utils.findRequiredViewAsType(source, R.id.phone_vod_channels_rv, "field 'vodChannelsRv'", RecyclerView.class);
    // A missing or differently typed view makes the lookup throw, with the field name in the
    // message.
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.phone_vod_channels_loading_pb, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVodChannelsFragment target = this.target;
    // Nulling target first marks the binding as spent, so a repeated unbind throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodChannelsRv = null;
    target.loadingProgressBar = null;
  }
}
