/*
 * Shows the unlocked series main categories stored in ObjectBox as a five-column grid of cards,
 * sorted by their order field, and opens SeriesActivity with the id of the clicked card. On start
 * it takes one of two paths depending on the shared view model's isSeriesChooseScreenFirstLoad
 * flag: it subscribes to the view model's loadingSubject and waits for loading to finish, or it
 * reads the store directly. Both paths end in newCreateRows, which rebuilds the adapter and clears
 * the flag. onStop drops the subscription and sets the flag back to true, so a start after a stop
 * takes the loading-state path. Load failures are shown through the host
 * SeriesChooseScreenActivity's error screen, at most once while isErrorShown stays true.
 */
package com.alrifen.magictv.ui.tv.series.serieschoosescreen;

import android.os.Bundle;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.util.Log;
import android.view.View;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.data.model.ChooseCard;
import com.alrifen.magictv.data.model.LoadingState;
import com.alrifen.magictv.data.uimodel.SeriesMainCategoryUi;
import com.alrifen.magictv.data.uimodel.SeriesMainCategoryUi_;
import com.alrifen.magictv.ui.tv.series.seriesview.SeriesActivity;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SeriesChooseScreenFragment extends VerticalGridSupportFragment {
    /**
     * Number of cards per grid row, passed to the VerticalGridPresenter.
     */
    private static final int COLUMNS = 5;
    /**
     * Passed to VerticalGridPresenter as its focus zoom factor.
     */
    private static final int ZOOM_FACTOR = 2;
    public static final String TAG = "series_choose_screen_fragment";
    private ArrayObjectAdapter mAdapter;

    /**
     * Set once an error screen has been shown; while it is true, later error states only get
     * logged or ignored. This class never sets it back to false.
     */
    public boolean isErrorShown;
    private Box<SeriesMainCategoryUi> seriesMainCategoryUiBox;
    private Query<SeriesMainCategoryUi> seriesMainCategoriesQuery;

    /**
     * Holds the loadingSubject subscription so onStop can cancel it and no callback reaches a
     * stopped fragment.
     */
    private CompositeDisposable compositeDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment's own spinner is turned off; the host activity's progress bar view is
        // hidden instead once data or a network error arrives.
        getProgressBarManager().disableProgressBar();

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                                      Object item,
                                      RowPresenter.ViewHolder rowViewHolder,
                                      Row row) {

                // The cast holds because newCreateRows adds only ChooseCard items to the adapter.
                ChooseCard card = (ChooseCard) item;
                SeriesActivity.start(getActivity(),card.getId());

            }
        });

        // Created here so the container exists before onStart subscribes.
        compositeDisposable = new CompositeDisposable();

        // prepareData must run first because it sets seriesMainCategoryUiBox, which loadSeriesData
        // queries. setupRowAdapter must run before any newCreateRows call because that method
        // fills mAdapter.
        prepareData();
        setupRowAdapter();

    }


    private void setupRowAdapter() {

        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(ZOOM_FACTOR);

        gridPresenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(gridPresenter);

        mAdapter = new ArrayObjectAdapter(new SeriesChoosePresenter(getActivity()));

        setAdapter(mAdapter);
    }

    private void prepareData() {
        seriesMainCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(SeriesMainCategoryUi.class);

        seriesMainCategoriesQuery = seriesMainCategoryUiBox.query()
                .equal(SeriesMainCategoryUi_.isLocked,false)
                .order(SeriesMainCategoryUi_.order)
                .build();


    }

    @Override
    public void onStart() {
        super.onStart();

        // Holds back the grid's entrance animation until newCreateRows calls
        // startEntranceTransition after the cards are added.
        prepareEntranceTransition();

        if (NewTvAppApplication.getDataViewModel().isSeriesChooseScreenFirstLoad){
            loadSeriesMainCategories();
        } else {
            loadSeriesData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() cancels the subscription but keeps the container usable, so the next onStart can
        // add to it again.
        compositeDisposable.clear();
        NewTvAppApplication.getDataViewModel().isSeriesChooseScreenFirstLoad = true;
    }

    /**
     * Handles each LoadingState on the main thread because the handler touches views. A network
     * error hides the progress bar and shows the network error. Otherwise, while categories are
     * still loading, the state is only logged. A category load error shows the default error. Any
     * other state loads the grid, and every such emission rebuilds it.
     */
    private void loadSeriesMainCategories() {
        compositeDisposable.add(NewTvAppApplication.getDataViewModel().loadingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoadingState>() {
                    @Override
                    public void accept(LoadingState loadingState) throws Exception {
                        if (!loadingState.isNetworkError()) {
                            if (!loadingState.isCategoryLoading()) {
                                if (!loadingState.isCategoryLoadingError()) {
                                    loadData();
                                } else {
                                    // Shows the default error only once; repeated error emissions
                                    // after that are ignored.
                                    if (!isErrorShown) {
                                        ((SeriesChooseScreenActivity) getActivity()).showErrorFragment(SeriesChooseScreenActivity.FLAG_DEFAULT_ERROR);
                                        Log.i("MagicTv", "Error loading: " + loadingState.toString());
                                        isErrorShown = true;
                                    }
                                }
                            } else {
                                // Categories are still loading, so the state is logged and the
                                // fragment waits for the next emission.
                                Log.i("MagicTv", "Error loading: " + loadingState.toString());
                            }
                        } else {
                            // Hides the host's spinner before showing the network error so both
                            // are not visible together.
                            if (!isErrorShown) {
                                ((SeriesChooseScreenActivity) getActivity()).getProgressBarView().setVisibility(View.GONE);
                                ((SeriesChooseScreenActivity) getActivity()).showErrorFragment(SeriesChooseScreenActivity.FLAG_NETWORK_ERROR);
                                Log.i("MagicTv", "Error loading: " + loadingState.toString());
                                isErrorShown = true;
                            }
                        }

                    }
                }));
    }

    private void loadData() {
        loadSeriesData();
    }

    /**
     * Hides the host progress bar, then reads all unlocked categories sorted by order,
     * synchronously on the calling thread. The filter and order match the query built in
     * prepareData.
     */
    private void loadSeriesData() {
        ((SeriesChooseScreenActivity) getActivity()).getProgressBarView().setVisibility(View.GONE);
        Query<SeriesMainCategoryUi> query = seriesMainCategoryUiBox.query()
                .equal(SeriesMainCategoryUi_.isLocked,false)
                .order(SeriesMainCategoryUi_.order)
                .build();
        // find() returns every match. An empty store gives an empty list and so an empty grid.
        List<SeriesMainCategoryUi> seriesMainCategoryUis = query.find();

        newCreateRows(seriesMainCategoryUis);
    }



    /**
     * Clears the adapter first so repeated loading emissions don't stack duplicate cards. Each
     * card's position is its index in the full list plus one, counting skipped entries: for [A,
     * 999999997, B], A gets position 1 and B gets 3.
     */
    private void newCreateRows(List<SeriesMainCategoryUi> seriesMainCategoryUis) {
        mAdapter.clear();
        ArrayList<ChooseCard> chooseCards = new ArrayList<>();

        for (int i = 0; i < seriesMainCategoryUis.size(); i++) {
            SeriesMainCategoryUi seriesMainCategoryUi = seriesMainCategoryUis.get(i);

            if (seriesMainCategoryUi.getId() == 999999997L ||
                    seriesMainCategoryUi.getId() == 999999999L ||
                    seriesMainCategoryUi.getId() == 999999998L) {

                // these categories are skipped


            } else if (seriesMainCategoryUi.getId() == 999999996L) {
                // Category 999999996 gets the same card, with the same arguments, as the final
                // branch.
                ChooseCard card = new ChooseCard(2, seriesMainCategoryUi.getName(), "choose_screen_image_live", "");
                card.setId(seriesMainCategoryUi.getId());
                card.setPosition(i + 1);
                chooseCards.add(card);
            } else {
                ChooseCard card = new ChooseCard(2, seriesMainCategoryUi.getName(), "choose_screen_image_live", "");
                card.setId(seriesMainCategoryUi.getId());
                card.setPosition(i + 1);
                chooseCards.add(card);
            }
        }

        // Inserts all cards at once into the just-cleared adapter, so the grid shows exactly this
        // list.
        mAdapter.addAll(0,chooseCards);

        startEntranceTransition();

        // After the first successful build the flag is cleared, so an onStart that sees false
        // reads the store directly instead of waiting on loadingSubject.
        if (NewTvAppApplication.getDataViewModel().isSeriesChooseScreenFirstLoad){
            NewTvAppApplication.getDataViewModel().isSeriesChooseScreenFirstLoad = false;
        }

    }

}
