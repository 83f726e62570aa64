/*
 * Builds the film browse screen from the shared loading state and the ObjectBox store. onCreate
 * installs one header presenter for all headers, the row adapter and the page factory. onStart
 * subscribes to the loading state and, once loading has finished, rebuilds the headers: three
 * fixed rows followed by each category that is not locked, in their stored order. An error hides
 * the progress bar and asks VodMainActivity for its error screen once. Clicks on the settings
 * header come back through onSettingsClicked.
 */
package com.alrifen.magictv.ui.tv.vod.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import android.util.Log;
import android.view.View;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.model.LoadingState;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodCategoryUi_;
import com.alrifen.magictv.ui.phone.settings.PhoneSettingsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Browse screen of the films: a Settings header, Favorites, All and the unlocked categories in
 * order, each page a VodFragment grid.
 */
public class VodMainFragment extends BrowseSupportFragment implements IconHeaderItemPresenter.HeaderOptionsClickListener {

    /**
     * Fixed header ids of the three built-in rows; the page factory hands them to VodFragment as
     * categoryId, the same way as real category ids.
     */
    private static final long SETTINGS_ID = 999999999L;
    private static final long FAVORITES_ID = 999999997L;
    private static final long ALL_ID = 999999996L;

    /**
     * Set once the error screen has been shown, so later error states do not open it again;
     * nothing in this class resets it.
     */
    public boolean isErrorShown;

    private ArrayObjectAdapter rowsAdapter;
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fragment is passed as the listener, so the presenter can report settings header
        // clicks back to onSettingsClicked.
        final IconHeaderItemPresenter headerPresenter = new IconHeaderItemPresenter(this);
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                // One presenter serves every header; createRows gives each row an IconHeaderItem
                // carrying its type.
                return headerPresenter;
            }
        });

        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowsAdapter);

        getMainFragmentRegistry().registerFragment(PageRow.class, new PageRowFragmentFactory());

        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The latest state is replayed, so coming back (e.g. from settings) rebuilds the rows.
        compositeDisposable.add(NewTvAppApplication.getDataViewModel().loadingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoadingState>() {
                    @Override
                    public void accept(LoadingState loadingState) throws Exception {
                        // The cast assumes the host is a VodMainActivity, which owns the progress
                        // bar and the error screen.
                        VodMainActivity activity = (VodMainActivity) getActivity();
                        if (loadingState.isNetworkError() || loadingState.isCategoryLoadingError()
                                || loadingState.isLivesLoadingError()) {
                            if (!isErrorShown) {
                                activity.getProgressBarView().setVisibility(View.GONE);
                                // Network errors get their own flag; category and lives errors
                                // share the default one.
                                activity.showErrorFragment(loadingState.isNetworkError()
                                        ? VodMainActivity.FLAG_NETWORK_ERROR : VodMainActivity.FLAG_DEFAULT_ERROR);
                                Log.i("MagicTv", "Error loading: " + loadingState.toString());
                                isErrorShown = true;
                            }
                        } else if (!loadingState.isCategoryLoading() && !loadingState.isLivesLoading()) {
                            activity.getProgressBarView().setVisibility(View.GONE);
                            createRows();
                        }
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear keeps the container open for the next onStart, whereas dispose would refuse later
        // adds.
        compositeDisposable.clear();
    }

    private void createRows() {
        // Locked categories are left out, so a category whose lock is set disappears on the next
        // rebuild.
        List<VodCategoryUi> vodCategoryUis = NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class).query()
                .equal(VodCategoryUi_.isLocked, false)
                .order(VodCategoryUi_.order)
                .build()
                .find();

        // Clearing first means each rebuild ends with exactly three fixed rows plus one per
        // unlocked category, with no doubles.
        rowsAdapter.clear();
        // Types 1, 0 and 2 select the settings, favorites and plain headers. With this order
        // Settings sits at index 0, Favorites at 1, All at 2 and the first category at 3.
        rowsAdapter.add(new PageRow(new IconHeaderItem(SETTINGS_ID, getString(R.string.tv_header_settings), 1)));
        rowsAdapter.add(new PageRow(new IconHeaderItem(FAVORITES_ID, getString(R.string.tv_header_favorites), 0)));
        rowsAdapter.add(new PageRow(new IconHeaderItem(ALL_ID, getString(R.string.tv_header_all), 2)));
        for (VodCategoryUi vodCategoryUi : vodCategoryUis) {
            rowsAdapter.add(new PageRow(new IconHeaderItem(vodCategoryUi.getId(), vodCategoryUi.getName(), 2)));
        }
    }

    @Override
    public void onSettingsClicked() {
        PhoneSettingsActivity.start(getActivity(), 1);
    }

    /**
     * Makes the VodFragment of a row. The Settings row (opened by its header click) gets an empty
     * grid, since no film has its id as category.
     */
    private class PageRowFragmentFactory extends BrowseSupportFragment.FragmentFactory<Fragment> {
        @Override
        public Fragment createFragment(Object rowObj) {
            Row row = (Row) rowObj;
            Bundle args = new Bundle();
            args.putLong("categoryId", row.getHeaderItem().getId());
            // The row's position, for example 3 for the first category after the fixed rows;
            // indexOf gives -1 if the row is no longer in the adapter.
            args.putInt("categoryIndex", rowsAdapter.indexOf(row));
            VodFragment vodFragment = new VodFragment();
            vodFragment.setArguments(args);
            return vodFragment;
        }
    }
}
