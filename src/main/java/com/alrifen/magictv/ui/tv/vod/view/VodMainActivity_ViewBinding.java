/*
 * Connects VodMainActivity's annotated fields and click handlers to its views. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor looks up each
 * id, assigns the fields, and installs debouncing click listeners that call onTryAgainClicked and
 * onDismissClicked. unbind nulls the fields and detaches both listeners, and works only once.
 */
package com.alrifen.magictv.ui.tv.vod.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class VodMainActivity_ViewBinding implements Unbinder {
  private VodMainActivity target;

  /**
   * Holds the refresh button so that unbind can detach its listener.
   */
  private View view2131296410;

  /**
   * Holds the dismiss button so that unbind can detach its listener; the activity has no field for
   * this button.
   */
  private View view2131296408;

  @UiThread
  public VodMainActivity_ViewBinding(VodMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodMainActivity_ViewBinding(final VodMainActivity target, View source) {
    this.target = target;

    View view;
    target.errorRootView = Utils.findRequiredViewAsType(source, R.id.error_root_view, "field 'errorRootView'", ConstraintLayout.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'errorIcon'", ImageView.class);
    target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessageTextView'", TextView.class);
    // Looked up once and used both as refreshBtn and as the click target; castView throws if the
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.error_refresh_btn, "field 'refreshBtn' and method 'onTryAgainClicked'");
    target.refreshBtn = Utils.castView(view, R.id.error_refresh_btn, "field 'refreshBtn'", Button.class);
    view2131296410 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive together, so a double press
    // triggers a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.error_logout_btn, "method 'onDismissClicked'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorRootView = null;
    target.errorIcon = null;
    target.errorMessageTextView = null;
    target.refreshBtn = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding references to the activity.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
