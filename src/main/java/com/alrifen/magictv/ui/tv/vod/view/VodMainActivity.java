/*
 * Hosts the video browse screen, whose page list fragment comes from the layout, along with an
 * error overlay and a progress bar. start() calls the shared data view model's start with 1 before
 * launching. The refresh button resets the fragment's error flag and asks the view model to reload
 * the categories; the dismiss button closes the activity. onDestroy sets the view model's
 * isFirstTime back to true.
 */
package com.alrifen.magictv.ui.tv.vod.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;

public class VodMainActivity extends FragmentActivity {

    /**
     * Values for showErrorFragment; any other value is shown the same as FLAG_DEFAULT_ERROR.
     */
    public static final int FLAG_DEFAULT_ERROR = 0;
    public static final int FLAG_NETWORK_ERROR = 1;
    @BindView(R.id.error_root_view)
    ConstraintLayout errorRootView;
    @BindView(R.id.error_icon)
    ImageView errorIcon;
    @BindView(R.id.error_message)
    TextView errorMessageTextView;
    @BindView(R.id.error_refresh_btn)
    Button refreshBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    VodMainFragment vodMainFragment;

    public static void start(Context context) {
        NewTvAppApplication.getDataViewModel().start(1);
        Intent vodMainActivityIntent = new Intent(context, VodMainActivity.class);
        context.startActivity(vodMainActivityIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_main_activity);
        // Must follow setContentView so that the bound ids exist in the view tree.
        ButterKnife.bind(this);

        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.progressbar_color), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched in onStart, so onTryAgainClicked, which uses this field, needs onStart to have
        // run first.
        vodMainFragment = (VodMainFragment) getSupportFragmentManager().findFragmentById(R.id.page_list_fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFirstTime lives on the application-wide view model, so it is set back to true here,
        // ready for the next launch.
        NewTvAppApplication.getDataViewModel().isFirstTime = true;
    }

    public View getProgressBarView() {
        return progressBar;
    }

    @OnClick(R.id.error_logout_btn)
    public void onDismissClicked() {
        finish();
    }

    @OnClick(R.id.error_refresh_btn)
    public void onTryAgainClicked() {
        vodMainFragment.isErrorShown = false;
        hideErrorFragment();
        // The overlay is hidden and the spinner shown before the reload request, so the screen
        // shows the retry at once.
        progressBar.setVisibility(View.VISIBLE);
        NewTvAppApplication.getDataViewModel().tryAgainVodCategories();
    }

    public void showErrorFragment(int errorFlag) {
        switch (errorFlag) {
            case FLAG_DEFAULT_ERROR:
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.lb_ic_sad_cloud));
                errorMessageTextView.setText(getString(R.string.error_default_message));
                break;

            case FLAG_NETWORK_ERROR:
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cloud_off));
                errorMessageTextView.setText(getString(R.string.error_network_message));
                break;

            default:
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.lb_ic_sad_cloud));
                errorMessageTextView.setText(getString(R.string.error_default_message));
        }
        // Focus moves to the refresh button so a remote's OK key retries immediately.
        refreshBtn.requestFocus();
        errorRootView.setVisibility(View.VISIBLE);
    }

    public void hideErrorFragment() {
        errorRootView.setVisibility(View.GONE);
    }
}
