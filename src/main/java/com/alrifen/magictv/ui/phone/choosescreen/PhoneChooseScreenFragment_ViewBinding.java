/*
 * Connects PhoneChooseScreenFragment to its two images and its two clickable cards. The
 * constructor finds each view by id, stores the images in the fragment's fields, and gives each
 * card a click listener that calls the matching handler. unbind reverses all of this once: it
 * clears the fields and removes the listeners so the views no longer hold the fragment.
 */
package com.alrifen.magictv.ui.phone.choosescreen;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneChooseScreenFragment_ViewBinding implements Unbinder {
  private PhoneChooseScreenFragment target;

  /**
   * The card views are kept here, not in the fragment, because unbind must reach them to remove
   * their listeners.
   */
  private View liveCardView;

  private View vodCardView;

  @UiThread
  public PhoneChooseScreenFragment_ViewBinding(final PhoneChooseScreenFragment target, View source) {
    this.target = target;

    target.liveImage = Utils.findRequiredViewAsType(source, R.id.phone_choose_screen_live_image, "field 'liveImage'", ImageView.class);
    target.vodImage = Utils.findRequiredViewAsType(source, R.id.phone_choose_screen_vod_image, "field 'vodImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.phone_choose_screen_live_card, "method 'onLiveCardClicked'");
    liveCardView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call onLiveCardClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_choose_screen_vod_card, "method 'onVodCardClicked'");
    vodCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVodCardClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneChooseScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImage = null;
    target.vodImage = null;

    // Each listener captures the fragment, so removing it drops the card view's reference to the
    // fragment before the stored card field is nulled.
    liveCardView.setOnClickListener(null);
    liveCardView = null;
    vodCardView.setOnClickListener(null);
    vodCardView = null;
  }
}
