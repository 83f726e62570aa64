/*
 * Lists the videos of one category, or of one of two special selections, in a grid, and lets the
 * user play a video or flip its favorite mark. The category id arrives through the arguments set
 * by newInstance and is read in onCreate. onCreateView then binds the views, builds the adapter
 * over the shared vodUis list and fills that list from ObjectBox queries. A tap starts the player
 * for the chosen item. A long press stores the flipped flag in the VodUi box and in a VodFavorite
 * box, then updates or drops the row.
 */
package com.alrifen.magictv.ui.phone.channels.vod;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodFavorite;
import com.alrifen.magictv.data.uimodel.VodUi;
import com.alrifen.magictv.data.uimodel.VodUi_;
import com.alrifen.magictv.ui.phone.channels.common.ChannelClickListener;
import com.alrifen.magictv.ui.phone.player.PhonePlayerActivity;
import com.alrifen.magictv.util.Utility;

import io.objectbox.Box;

import java.util.ArrayList;

public class PhoneVodChannelsFragment extends Fragment implements ChannelClickListener {

    private static final String ARG_CATEGORY_ID = "category_id";

    @BindView(R.id.phone_vod_channels_rv)
    RecyclerView vodChannelsRv;

    @BindView(R.id.phone_vod_channels_loading_pb)
    ProgressBar loadingProgressBar;

    Box<VodCategoryUi> vodCategoryUiBox;
    Box<VodUi> vodUiBox;

    PhoneVodAdapter phoneVodAdapter;
    ArrayList<VodUi> vodUis;

    private long categoryId;

    public static PhoneVodChannelsFragment newInstance(long categoryId) {
        PhoneVodChannelsFragment fragment = new PhoneVodChannelsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without the key the id becomes -1, and without any arguments it keeps the field
            // default of 0. For example, newInstance(42) stores 42, and loadChannels then asks for
            // videos whose categoryKey is 42.
            categoryId = getArguments().getLong(ARG_CATEGORY_ID, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_vod_channels_fragment, container, false);

        // The order matters. The bind fills vodChannelsRv and loadingProgressBar, initialize uses
        // them and creates the boxes, list and adapter, and only then can loadChannels fill the
        // list.
        ButterKnife.bind(this, view);
        initialize();
        loadChannels(categoryId);
        return view;
    }

    private void initialize() {
        vodCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class);
        vodUiBox = NewTvAppApplication.getBoxStore().boxFor(VodUi.class);

        vodUis = new ArrayList<>();
        // The adapter receives this very list, so the items loadChannels adds to it appear once
        // notifyDataSetChanged runs.
        phoneVodAdapter = new PhoneVodAdapter(vodUis, this);
        vodChannelsRv.setLayoutManager(new GridLayoutManager(getActivity(),
                Utility.getSpan(vodChannelsRv.getWidth(), 171), GridLayoutManager.VERTICAL, false));
        vodChannelsRv.setAdapter(phoneVodAdapter);
        // The queries in loadChannels run synchronously on this thread, so the bar is hidden again
        // before onCreateView returns the view.
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void loadChannels(long categoryId) {
        // 999999996 lists every video outside locked categories, 999999997 lists the favorites
        if (categoryId == 999999996L) {
            // The filter runs in Java on each stored video and fetches its category by key,
            // keeping only the videos whose category is not locked.
            vodUis.addAll(vodUiBox.query()
                    .filter(ch -> !vodCategoryUiBox.get(ch.getCategoryKey().intValue()).isLocked())
                    .build()
                    .find());
        } else if (categoryId == 999999997L) {
            vodUis.addAll(vodUiBox.query()
                    .equal(VodUi_.inFavorite, true)
                    .build()
                    .find());
        } else {
            vodUis.addAll(vodUiBox.query()
                    .equal(VodUi_.categoryKey, categoryId)
                    .build()
                    .find());
        }

        // A full refresh fits here, because initialize created the list empty and it gained all
        // its contents in one step.
        phoneVodAdapter.notifyDataSetChanged();
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onChannelClick(int position) {
        // position is the adapter position reported by the holder, and it matches the index in
        // vodUis because the adapter and the fragment share that list.
        VodUi vod = vodUis.get(position);
        PhonePlayerActivity.start(getActivity(), 1, Utility.generateVideoUrl(vod), -1, position);
    }

    @Override
    public void onChannelLongClick(int position) {
        VodUi channel = vodUis.get(position);
        // The flag is flipped on the in-memory object first, so the message and both stores below
        // follow the new value.
        channel.setInFavorite(!channel.isInFavorite());
        if (channel.isInFavorite()) {
            Snackbar.make(vodChannelsRv, "Added to favorites.", Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(vodChannelsRv, "Removed from favorites.", Snackbar.LENGTH_SHORT).show();
        }

        // The flipped flag is stored right away, so the favorites query sees it on its next run.
        // A reload reads favorites from vodFavoriteBox, so that box follows the flag.
        vodUiBox.put(channel);
        Box<VodFavorite> vodFavoriteBox = NewTvAppApplication.getBoxStore().boxFor(VodFavorite.class);
        if (channel.isInFavorite()) {
            vodFavoriteBox.put(new VodFavorite(channel.getId(), channel.getName()));
        } else {
            vodFavoriteBox.remove(channel.getId());
        }

        // Every item in the favorites selection was loaded with its flag set, so a long press
        // there always clears the flag and the row is removed. Elsewhere the row stays and is
        // rebound to show or hide its favorite icon.
        if (categoryId == 999999997L) {
            vodUis.remove(position);
            phoneVodAdapter.notifyItemRemoved(position);
        } else {
            vodUis.set(position, channel);
            phoneVodAdapter.notifyItemChanged(position);
        }
    }
}
