/*
 * Shows, in a grid, every episode whose seriesId equals the categoryId argument, read
 * synchronously from ObjectBox when the fragment is created. Clicking an episode starts
 * VodPlaybackActivity with it. Long-clicks reach onSeriesLongClick through the card presenter, and
 * that method does nothing. The column count comes from the vod_columns_number resource, and at
 * the end of onCreate the host is told the page's data is ready.
 */
package com.alrifen.magictv.ui.tv.series.seriesview;

import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.common.GridFragment;
import com.alrifen.magictv.data.uimodel.SeriesCategoryUi;
import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi;
import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi_;
import com.alrifen.magictv.ui.tv.vod.player.VodPlaybackActivity;

import io.objectbox.Box;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SeriesFragment extends GridFragment implements SeriesImageCardViewPresenter.SeriesImageCardViewListener{


    private ArrayObjectAdapter mAdapter;
    /**
     * Static, so every instance shares it; each onCreate sets it again from the resource.
     */
    private static int COLUMNS;
    private final int ZOOM_FACTOR = 1;

    private long categoryId;
    private int categoryIndex;

    private Box<SeriesEpisodeUi> seriesEpisodeUiBox;

    private Box<SeriesCategoryUi> seriesCategoryUiBox;

    private CompositeDisposable compositeDisposable;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        COLUMNS = getResources().getInteger(R.integer.vod_columns_number);

        // Requires an arguments bundle; a missing categoryId key reads as 0, which would match
        // only episodes whose seriesId is 0.
        categoryId = getArguments().getLong("categoryId");
        categoryIndex = getArguments().getInt("categoryIndex");

        seriesEpisodeUiBox = NewTvAppApplication.getBoxStore().boxFor(SeriesEpisodeUi.class);
        seriesCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(SeriesCategoryUi.class);

        compositeDisposable = new CompositeDisposable();

        // setupAdapter must run first because subscribe fills mAdapter.
        setupAdapter();
        subscribe();

        // The host is told the page is ready only after the adapter already holds the episodes.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }





    private void setupAdapter() {

        // Zoom factor 1 is passed as the presenter's focus zoom setting.
        final VerticalGridPresenter gridPresenter = new VerticalGridPresenter(ZOOM_FACTOR);
        gridPresenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(gridPresenter);



        final SeriesImageCardViewPresenter streamCardViewPresenter =
                new SeriesImageCardViewPresenter(getActivity(),R.style.VodCardTheme ,this);

        mAdapter = new ArrayObjectAdapter(streamCardViewPresenter);
        setAdapter(mAdapter);

        // set on item clicked listener
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                                      Object item,
                                      RowPresenter.ViewHolder rowViewHolder,
                                      Row row) {

                // The cast holds because subscribe adds only SeriesEpisodeUi items.
                VodPlaybackActivity.start(getActivity(),(SeriesEpisodeUi) item);

            }
        });

    }

    private void subscribe() {

        // Clearing first means calling this again replaces the list instead of adding to it.
        mAdapter.clear();

        // Matches episodes by seriesId with no sort, so they appear in the order the store returns
        // them; no match gives an empty grid.
        List<SeriesEpisodeUi> seriesEpisodeUis = seriesEpisodeUiBox.query().equal(SeriesEpisodeUi_.seriesId,categoryId).build().find();

        mAdapter.addAll(0,seriesEpisodeUis);
    }

    @Override
    public void onSeriesLongClick(ImageCardView seriesImageCardView, SeriesEpisodeUi streamUi) {

    }
}
