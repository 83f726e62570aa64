/*
 * Shows one category's videos as a grid of cards and toggles favorites on long press. onCreate
 * reads the categoryId and categoryIndex arguments, opens ObjectBox boxes for videos, categories
 * and favorites, builds the grid and adapter, and fills it once with a synchronous query. Only
 * then does it tell the fragment host that data is ready. Clicking a card starts
 * VodPlaybackActivity; a long press, routed from VodImageCardViewPresenter, flips the favorite
 * state in both the favorites box and the video record and refreshes the card.
 */
package com.alrifen.magictv.ui.tv.vod.view;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.widget.Toast;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.common.GridFragment;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodFavorite;
import com.alrifen.magictv.data.uimodel.VodUi;
import com.alrifen.magictv.data.uimodel.VodUi_;
import com.alrifen.magictv.ui.tv.vod.player.VodPlaybackActivity;

import io.objectbox.Box;
import io.objectbox.query.QueryFilter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class VodFragment extends GridFragment implements VodImageCardViewPresenter.VodImageCardViewListener {

    /**
     * Static, so every instance shares the value most recently read from resources in onCreate.
     */
    private static int COLUMNS;

    private final int ZOOM_FACTOR = 1;

    private long categoryId;
    private int categoryIndex;
    private ArrayObjectAdapter mAdapter;
    private Box<VodUi> vodUiBox;
    private Box<VodFavorite> vodFavoriteBox;
    private Box<VodCategoryUi> vodCategoryUiBox;
    private CompositeDisposable compositeDisposable;

    public VodFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        COLUMNS = getResources().getInteger(R.integer.vod_columns_number);

        // A null arguments bundle throws here, and a missing categoryId reads as 0, which sends
        // subscribe to the plain category-key query.
        categoryId = getArguments().getLong("categoryId");
        categoryIndex = getArguments().getInt("categoryIndex");
        vodUiBox = NewTvAppApplication.getBoxStore().boxFor(VodUi.class);
        vodCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class);
        vodFavoriteBox = NewTvAppApplication.getBoxStore().boxFor(VodFavorite.class);
        compositeDisposable = new CompositeDisposable();

        setupAdapter();
        subscribe();

        // Signals the host only after the adapter already holds the list.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }

    private void setupAdapter() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(ZOOM_FACTOR);
        gridPresenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(gridPresenter);

        VodImageCardViewPresenter vodImageCardViewPresenter = new VodImageCardViewPresenter(getActivity(), R.style.VodCardTheme, this);
        mAdapter = new ArrayObjectAdapter(vodImageCardViewPresenter);
        setAdapter(mAdapter);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                // The adapter holds only VodUi items, so this cast holds.
                VodUi vodUi = (VodUi) item;
                VodPlaybackActivity.start(getActivity(), vodUi);
            }
        });

    }

    private void subscribe() {
        // Clearing first keeps a repeated call from duplicating cards.
        mAdapter.clear();
        if (categoryId == 999999996L) {
            // All videos whose category is not locked
            List<VodUi> vodList = vodUiBox.query().filter(new QueryFilter<VodUi>() {
                @Override
                public boolean keep(@NonNull VodUi vod) {
                    VodCategoryUi vodCategoryUi = vodCategoryUiBox.get(vod.getCategoryKey());
                    return !vodCategoryUi.isLocked();
                }
            }).build().find();

            mAdapter.addAll(0, vodList);

        } else if (categoryId == 999999997L) {
            // Id 999999997 lists every video whose inFavorite flag is true, across all categories.
            List<VodUi> favoriteList = vodUiBox.query().equal(VodUi_.inFavorite, true).build().find();
            mAdapter.addAll(0, favoriteList);
        } else {
            // Any other id is used directly as a category key.
            List<VodUi> vodList = vodUiBox.query().equal(VodUi_.categoryKey, categoryId).build().find();
            mAdapter.addAll(0, vodList);
        }
    }

    @Override
    public void onVodLongClick(ImageCardView imageCardView, VodUi vodUi) {
        if (vodUi.isInFavorite()) {
            vodFavoriteBox.remove(vodUi.getId());
            vodUi.setInFavorite(false);
            // replace rebinds the card, so the presenter adds or drops the favorite badge to match
            // the new flag.
            mAdapter.replace(mAdapter.indexOf(vodUi), vodUi);
            Toast.makeText(getActivity(), "Removed from favorites.", Toast.LENGTH_SHORT).show();
        } else {
            VodFavorite vodFavorite = new VodFavorite(vodUi.getId(), vodUi.getName());
            vodFavoriteBox.put(vodFavorite);
            vodUi.setInFavorite(true);
            mAdapter.replace(mAdapter.indexOf(vodUi), vodUi);
            Toast.makeText(getActivity(), "Added to favorites.", Toast.LENGTH_SHORT).show();
        }
        // The video record is saved as well, so the inFavorite query in subscribe reflects the
        // change on the next load.
        vodUiBox.put(vodUi);

        // In the favorites view every item starts as a favorite, so a long press there unfavorites
        // it and its card leaves the grid.
        if (categoryId == 999999997L)
            mAdapter.remove(vodUi);
    }
}
