/*
 * start() asks the data view model to load type 2 and then launches the screen. onCreate finds the
 * overlay views and the fragment in the layout and wires the two overlay buttons. Public methods
 * let other code show or hide the overlay and reach the progress bar. The fragment's isErrorShown
 * flag is shared state: a retry clears it, hides the overlay, shows the spinner and asks the data
 * view model to load again.
 */
package com.alrifen.magictv.ui.tv.series.serieschoosescreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;

/**
 * Hosts SeriesChooseScreenFragment (the grid of series main categories) with an error overlay and
 * a progress bar on top.
 */
public class SeriesChooseScreenActivity extends FragmentActivity {

    /**
     * Passed to showErrorFragment to pick the overlay's icon and message.
     */
    public static final int FLAG_DEFAULT_ERROR = 0;
    public static final int FLAG_NETWORK_ERROR = 1;

    private ConstraintLayout errorRootView;
    private ImageView errorIcon;
    private TextView errorMessageTextView;
    private Button refreshBtn;
    private ProgressBar progressBar;

    /**
     * Taken from the inflated layout by id, so the layout has to declare it for the cast and the
     * retry to work.
     */
    private SeriesChooseScreenFragment seriesChooseScreenFragment;

    public static void start(Context context) {
        // The series main categories start loading before the activity is launched.
        NewTvAppApplication.getDataViewModel().start(2);
        Intent intent = new Intent(context, SeriesChooseScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_choose_screen_activity);

        errorRootView = findViewById(R.id.error_root_view);
        errorIcon = findViewById(R.id.error_icon);
        errorMessageTextView = findViewById(R.id.error_message);
        refreshBtn = findViewById(R.id.error_refresh_btn);
        progressBar = findViewById(R.id.progress_bar);
        seriesChooseScreenFragment = (SeriesChooseScreenFragment) getSupportFragmentManager().findFragmentById(R.id.series_choose_screen_fragment);

        // MULTIPLY tints the indeterminate spinner with the progress bar color.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.progressbar_color), PorterDuff.Mode.MULTIPLY);

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTryAgainClicked();
            }
        });

        // The overlay's logout button only finishes this screen; it does not clear the stored
        // account.
        findViewById(R.id.error_logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public View getProgressBarView() {
        return progressBar;
    }

    private void onTryAgainClicked() {
        // Reset before retrying so a new failure can show the overlay again.
        seriesChooseScreenFragment.isErrorShown = false;
        hideErrorFragment();
        // The spinner shows during the retry.
        progressBar.setVisibility(View.VISIBLE);
        NewTvAppApplication.getDataViewModel().tryAgainSeriesMainCategories();
    }

    /**
     * Any flag other than FLAG_NETWORK_ERROR shows the default icon and message.
     */
    public void showErrorFragment(int errorFlag) {
        if (errorFlag == FLAG_NETWORK_ERROR) {
            errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cloud_off));
            errorMessageTextView.setText(getString(R.string.error_network_message));
        } else {
            errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.lb_ic_sad_cloud));
            errorMessageTextView.setText(getString(R.string.error_default_message));
        }

        errorRootView.setVisibility(View.VISIBLE);
        // Focus moves to the refresh button, so a remote's centre key retries at once.
        refreshBtn.requestFocus();
    }

    public void hideErrorFragment() {
        // Only hides the overlay. isErrorShown is left to the caller, which is why
        // onTryAgainClicked resets it first.
        errorRootView.setVisibility(View.GONE);
    }
}
