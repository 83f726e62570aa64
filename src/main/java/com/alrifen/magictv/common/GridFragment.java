/*
 * Shows an ObjectAdapter as a VerticalGridPresenter grid that serves as one page of a
 * BrowseSupportFragment. The presenter must be set before the view is created, because
 * onViewCreated builds the grid holder from it inside a bare FrameLayout. The adapter and the
 * click listener may arrive before or after that point: they are kept in fields and applied once
 * the presenter or the holder exists. The browse host learns that the view is ready through the
 * main fragment adapter. Its entrance transition calls are passed on to the presenter only while a
 * holder exists.
 */
package com.alrifen.magictv.common;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.VerticalGridPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A page of a BrowseSupportFragment showing its adapter in a VerticalGridPresenter grid.
 */
public class GridFragment extends Fragment implements BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * Sends the host's entrance transition calls to this fragment's private method, which ignores
     * them while no grid view exists.
     */
    private final BrowseSupportFragment.MainFragmentAdapter<GridFragment> mainFragmentAdapter =
            new BrowseSupportFragment.MainFragmentAdapter<GridFragment>(this) {
                @Override
                public void setEntranceTransitionState(boolean state) {
                    GridFragment.this.setEntranceTransitionState(state);
                }
            };

    private VerticalGridPresenter gridPresenter;
    private VerticalGridPresenter.ViewHolder gridViewHolder;
    private ObjectAdapter adapter;
    private OnItemViewClickedListener onItemViewClickedListener;

    @Override
    public BrowseSupportFragment.MainFragmentAdapter<GridFragment> getMainFragmentAdapter() {
        return mainFragmentAdapter;
    }

    public void setGridPresenter(VerticalGridPresenter gridPresenter) {
        this.gridPresenter = gridPresenter;
        // A listener set before the presenter is carried over to the new presenter here.
        gridPresenter.setOnItemViewClickedListener(onItemViewClickedListener);
    }

    public void setAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        // Before the view exists, only the field is stored, and onViewCreated binds it later.
        if (gridViewHolder != null) {
            gridPresenter.onBindViewHolder(gridViewHolder, adapter);
        }
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        onItemViewClickedListener = listener;
        if (gridPresenter != null) {
            gridPresenter.setOnItemViewClickedListener(listener);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup root = (ViewGroup) view;
        gridViewHolder = gridPresenter.onCreateViewHolder(root);
        root.addView(gridViewHolder.view);
        if (adapter != null) {
            gridPresenter.onBindViewHolder(gridViewHolder, adapter);
        }
        // Tells the browse host that this page's view is ready, and only after the grid has been
        // added and bound.
        mainFragmentAdapter.getFragmentHost().notifyViewCreated(mainFragmentAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later setAdapter and transition calls do not touch a holder from a
        // destroyed view.
        gridViewHolder = null;
    }

    private void setEntranceTransitionState(boolean afterTransition) {
        if (gridViewHolder != null) {
            gridPresenter.setEntranceTransitionState(gridViewHolder, afterTransition);
        }
    }
}
