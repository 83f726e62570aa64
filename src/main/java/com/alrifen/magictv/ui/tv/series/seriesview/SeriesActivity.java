/*
 * Hosts the episode list for one series main category together with an error overlay that has
 * retry and dismiss buttons. start() asks the shared data view model to load that category's
 * episodes before it launches the activity, and passes the id as a string extra. onStart hands the
 * id to the SeriesMainFragment declared in the layout. Retry clears the fragment's isErrorShown,
 * hides the overlay, shows the spinner and asks the view model to load again. onDestroy sets the
 * view model's isFirstTime back to true.
 */
package com.alrifen.magictv.ui.tv.series.seriesview;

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

public class SeriesActivity extends FragmentActivity {


    /**
     * showErrorFragment treats FLAG_NETWORK_ERROR specially; this value and any other value get
     * the default error.
     */
    public static final int FLAG_DEFAULT_ERROR = 0;
    public static final int FLAG_NETWORK_ERROR = 1;
    /**
     * These fields are package-private so the binding class in this package can assign them.
     */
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



    /**
     * Looked up again on each onStart from the layout fragment with id page_list_fragment.
     */
    SeriesMainFragment seriesMainFragment;

    /**
     * The category id is kept as a String, for example 42L becomes "42", the same form that
     * start() passes to loadSeriesEpisodes.
     */
    private String mainCategoryId;

    public static void start(Context context, long mainCategoryId) {

        // Loading begins before the activity is created, so it runs while the layout inflates.
        NewTvAppApplication.getDataViewModel().loadSeriesEpisodes(String.valueOf(mainCategoryId));

        Intent intent = new Intent(context,SeriesActivity.class);
        intent.putExtra("mainCategoryId",String.valueOf(mainCategoryId));
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.series_activity);
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Tints the spinner's indeterminate drawable with progressbar_color using MULTIPLY.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.progressbar_color), PorterDuff.Mode.MULTIPLY);

        mainCategoryId = getIntent().getStringExtra("mainCategoryId");
    }

    @Override
    protected void onStart() {
        super.onStart();
        seriesMainFragment = (SeriesMainFragment) getSupportFragmentManager().findFragmentById(R.id.page_list_fragment);
        seriesMainFragment.setMainCategoryId(mainCategoryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewTvAppApplication.getDataViewModel().isFirstTime = true;
    }

    public View getProgressBarView() {
        return progressBar;
    }


    @OnClick(R.id.error_logout_btn)
    public void onDismissClicked() {
        this.finish();
    }

    @OnClick(R.id.error_refresh_btn)
    public void onTryAgainClicked() {
        seriesMainFragment.isErrorShown = false;
        hideErrorFragment();
        progressBar.setVisibility(View.VISIBLE);
        NewTvAppApplication.getDataViewModel().tryAgainSeriesEpisodes(mainCategoryId);
    }

    /**
     * Chooses the icon and message from the flag, then moves focus to the refresh button so the
     * remote's D-pad lands on retry when the overlay appears.
     */
    public void showErrorFragment(int errorFlag) {

        if (errorFlag == FLAG_NETWORK_ERROR) {
            errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cloud_off));
            errorMessageTextView.setText(getString(R.string.error_network_message));
        } else {
            errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.lb_ic_sad_cloud));
            errorMessageTextView.setText(getString(R.string.error_default_message));
        }

        refreshBtn.requestFocus();
        errorRootView.setVisibility(View.VISIBLE);
    }

    public void hideErrorFragment() {
        errorRootView.setVisibility(View.GONE);
    }
}
