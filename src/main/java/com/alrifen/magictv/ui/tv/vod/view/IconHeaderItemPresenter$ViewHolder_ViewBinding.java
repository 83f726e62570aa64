/*
 * Links an IconHeaderItemPresenter.ViewHolder's icon and label fields to views in its inflated
 * header layout, and unbind clears them again; unbind works only once per binding.
 */
package com.alrifen.magictv.ui.tv.vod.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class IconHeaderItemPresenter$ViewHolder_ViewBinding implements Unbinder {
  private IconHeaderItemPresenter.ViewHolder target;

  @UiThread
  public IconHeaderItemPresenter$ViewHolder_ViewBinding(IconHeaderItemPresenter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // header layout must contain both ids.
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'headerIcon'", ImageView.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.header_label, "field 'headerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconHeaderItemPresenter.ViewHolder target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIcon = null;
    target.headerName = null;
  }
}
