/*
 * Shows the series of one main category as browse headers, each opening a SeriesFragment page.
 * onCreate sets up the row adapter and the page factory. onStart subscribes to the shared loading
 * state. Once nothing is loading, it reads the series of mainCategoryId from the ObjectBox store
 * in their stored order and rebuilds the headers. An error state instead hides the progress bar
 * and asks SeriesActivity for its error screen, once. onStop drops the subscription, so each start
 * subscribes again.
 */
package com.alrifen.magictv.ui.tv.series.seriesview;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Row;
import android.util.Log;
import android.view.View;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.data.model.LoadingState;
import com.alrifen.magictv.data.uimodel.SeriesCategoryUi;
import com.alrifen.magictv.data.uimodel.SeriesCategoryUi_;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Browse screen of one series main category: one header per series, each page a SeriesFragment
 * grid of its episodes.
 */
public class SeriesMainFragment extends BrowseSupportFragment {

    /**
     * Set once the error screen has been asked for, so repeated error states do not open it again;
     * this class never clears it.
     */
    public boolean isErrorShown;

    /**
     * Kept as text and parsed with Long.valueOf in createRows, so it must be set to a number
     * before loading finishes.
     */
    private String mainCategoryId;
    private ArrayObjectAdapter rowsAdapter;
    private CompositeDisposable compositeDisposable;

    public void setMainCategoryId(String mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowsAdapter);

        // Every header row is a PageRow, so this factory builds the page shown for any header.
        getMainFragmentRegistry().registerFragment(PageRow.class, new PageRowFragmentFactory());

        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Episodes arrive first (categoryLoading still true), then the series; rows are built
        // only when both are loaded.
        compositeDisposable.add(NewTvAppApplication.getDataViewModel().loadingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoadingState>() {
                    @Override
                    public void accept(LoadingState loadingState) throws Exception {
                        // The cast assumes the fragment sits in a SeriesActivity, which owns the
                        // progress bar and the error screen.
                        SeriesActivity activity = (SeriesActivity) getActivity();
                        if (loadingState.isNetworkError() || loadingState.isCategoryLoadingError()
                                || loadingState.isLivesLoadingError()) {
                            if (!isErrorShown) {
                                activity.getProgressBarView().setVisibility(View.GONE);
                                // A network error gets its own flag; a category or lives error
                                // falls back to the default one.
                                activity.showErrorFragment(loadingState.isNetworkError()
                                        ? SeriesActivity.FLAG_NETWORK_ERROR : SeriesActivity.FLAG_DEFAULT_ERROR);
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
        // clear, unlike dispose, leaves the container usable, so the next onStart can add a fresh
        // subscription.
        compositeDisposable.clear();
    }

    private void createRows() {
        List<SeriesCategoryUi> seriesCategoryUis = NewTvAppApplication.getBoxStore().boxFor(SeriesCategoryUi.class).query()
                .equal(SeriesCategoryUi_.mainCategoryId, Long.valueOf(mainCategoryId))
                .order(SeriesCategoryUi_.order)
                .build()
                .find();

        // Clearing first keeps a rebuild from doubling the headers: the adapter ends with exactly
        // one row per series found, or none when the query is empty.
        rowsAdapter.clear();
        for (SeriesCategoryUi seriesCategoryUi : seriesCategoryUis) {
            // The header id is the series id, which the page factory passes on as categoryId.
            rowsAdapter.add(new PageRow(new HeaderItem(seriesCategoryUi.getId(), seriesCategoryUi.getName())));
        }
    }

    /**
     * Makes the SeriesFragment of a row; the header id is the series id.
     */
    private class PageRowFragmentFactory extends BrowseSupportFragment.FragmentFactory<Fragment> {
        @Override
        public Fragment createFragment(Object rowObj) {
            Row row = (Row) rowObj;
            Bundle args = new Bundle();
            args.putLong("categoryId", row.getHeaderItem().getId());
            // The row's position among the headers, for example 0 for the first series; indexOf
            // gives -1 for a row that is no longer in the adapter.
            args.putInt("categoryIndex", rowsAdapter.indexOf(row));
            SeriesFragment seriesFragment = new SeriesFragment();
            seriesFragment.setArguments(args);
            return seriesFragment;
        }
    }
}
