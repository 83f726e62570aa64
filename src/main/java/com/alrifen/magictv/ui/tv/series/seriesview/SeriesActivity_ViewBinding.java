/*
 * Connects SeriesActivity to its layout: it finds each bound view, checks its type, stores it in
 * the activity's field, and attaches click handlers that call onTryAgainClicked and
 * onDismissClicked. unbind reverses this by nulling the fields and removing the listeners, and it
 * may run only once. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches the given root.
 */
package com.alrifen.magictv.ui.tv.series.seriesview;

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

public class SeriesActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private SeriesActivity target;

  /**
   * Both button views are kept so unbind can remove their click listeners.
   */
  private View refreshBtnView;

  private View logoutBtnView;

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesActivity_ViewBinding(final SeriesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.errorRootView = Utils.findRequiredViewAsType(source, R.id.error_root_view, "field 'errorRootView'", ConstraintLayout.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'errorIcon'", ImageView.class);
    target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessageTextView'", TextView.class);
    // The refresh button is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.error_refresh_btn, "field 'refreshBtn' and method 'onTryAgainClicked'");
    target.refreshBtn = Utils.castView(view, R.id.error_refresh_btn, "field 'refreshBtn'", Button.class);
    refreshBtnView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double press
    // triggers the retry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The logout button gets only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.error_logout_btn, "method 'onDismissClicked'");
    logoutBtnView = view;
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
    SeriesActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorRootView = null;
    target.errorIcon = null;
    target.errorMessageTextView = null;
    target.refreshBtn = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
