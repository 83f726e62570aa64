/*
 * newInstance stores the category id in the arguments. onCreateView reads it back, runs the
 * matching query on the ObjectBox LiveUi box once, and hands the resulting list to an inline
 * RecyclerView adapter. The adapter, the click handlers and the favorite toggle all share that one
 * list, so adapter positions index it directly. A tap builds the stream url from the stored
 * account preferences and starts the player. A long press writes the flipped favorite back to the
 * box, then updates the row or removes it.
 */
package com.alrifen.magictv.ui.phone.channels.live;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.local.PreferencesHelper;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.LiveUi;
import com.alrifen.magictv.data.uimodel.LiveUi_;
import com.alrifen.magictv.ui.phone.channels.common.ChannelClickListener;
import com.alrifen.magictv.ui.phone.player.PhonePlayerActivity;

import io.objectbox.Box;

import java.util.List;

/**
 * One live category's channels (999999997 the favorites, 999999996 those of unlocked categories)
 * in the film list's layouts. A tap plays the channel, a long press toggles its favorite.
 */
public class PhoneLiveChannelsFragment extends Fragment implements ChannelClickListener {

    private static final String ARG_CATEGORY_ID = "category_id";

    /**
     * Kept so that a long press can tell whether this is the favorites list.
     */
    private long categoryId;
    private Box<LiveUi> liveUiBox;
    /**
     * Queried once per view creation. After that only this fragment's own toggles change it, and
     * the list is never queried again while the view exists.
     */
    private List<LiveUi> liveUis;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static PhoneLiveChannelsFragment newInstance(long categoryId) {
        PhoneLiveChannelsFragment fragment = new PhoneLiveChannelsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the film list's layout and uses its view ids, so live and film channels share
        // one look.
        View view = inflater.inflate(R.layout.phone_vod_channels_fragment, container, false);
        categoryId = getArguments().getLong(ARG_CATEGORY_ID);
        liveUiBox = NewTvAppApplication.getBoxStore().boxFor(LiveUi.class);
        final Box<LiveCategoryUi> liveCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(LiveCategoryUi.class);
        // For All, each channel's category is looked up by its key, and a channel whose category
        // is missing or locked is left out. The filter runs in Java over every channel in the box.
        if (categoryId == 999999996L) {
            liveUis = liveUiBox.query().filter(ch -> liveCategoryUiBox.get(ch.getCategoryKey()) != null
                    && !liveCategoryUiBox.get(ch.getCategoryKey()).isLocked()).build().find();
        } else if (categoryId == 999999997L) {
            // Favorites from every category, with no check on the category's lock.
            liveUis = liveUiBox.query().equal(LiveUi_.inFavorite, true).build().find();
        } else {
            // Any other id is taken as a stored category key.
            liveUis = liveUiBox.query().equal(LiveUi_.categoryKey, categoryId).build().find();
        }
        // The query above has already run synchronously, so the loading bar is hidden at once.
        view.findViewById(R.id.phone_vod_channels_loading_pb).setVisibility(View.GONE);

        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.phone_vod_item, parent, false)) {
                };
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's current index, which stays correct
                        // after a removal shifts the rows.
                        onChannelClick(holder.getAdapterPosition());
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onChannelLongClick(holder.getAdapterPosition());
                        // Returning true consumes the long press, so it does not also fire the tap
                        // listener.
                        return true;
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LiveUi channel = liveUis.get(position);
                ((TextView) holder.itemView.findViewById(R.id.phone_channel_name)).setText(channel.getName());
                ImageView logo = holder.itemView.findViewById(R.id.phone_channel_logo);
                // The live placeholder image shows while the logo loads.
                Glide.with(logo.getContext()).load(channel.getImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.choose_screen_image_live)).into(logo);
                holder.itemView.findViewById(R.id.phone_channel_fav_icon)
                        .setVisibility(channel.isInFavorite() ? View.VISIBLE : View.GONE);
            }

            @Override
            public int getItemCount() {
                return liveUis.size();
            }
        };
        RecyclerView channelsRv = view.findViewById(R.id.phone_vod_channels_rv);
        channelsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        channelsRv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onChannelClick(int position) {
        LiveUi channel = liveUis.get(position);
        PreferencesHelper preferencesHelper = NewTvAppApplication.getPreferencesHelper();
        PhonePlayerActivity.start(getActivity(), 0, preferencesHelper.getHost() + ":" + preferencesHelper.getPort()
                + "/live/" + preferencesHelper.getUsername() + "/" + preferencesHelper.getPassword() + "/"
                + channel.getStreamId() + ".ts", (int) channel.getId(), position);
    }

    @Override
    public void onChannelLongClick(int position) {
        LiveUi channel = liveUis.get(position);
        // The same object, with its id, is put back, so the box updates the existing entry rather
        // than adding one.
        channel.setInFavorite(!channel.isInFavorite());
        liveUiBox.put(channel);
        Toast.makeText(getActivity(), channel.isInFavorite() ? "Added to favorites." : "Removed from favorites.",
                Toast.LENGTH_SHORT).show();
        // The favorites list drops a channel that is no longer a favorite; other lists redraw the row.
        if (categoryId == 999999997L) {
            // Removed before notifyItemRemoved, so that getItemCount already reports the shorter
            // list when the adapter applies the change.
            liveUis.remove(position);
            adapter.notifyItemRemoved(position);
        } else {
            adapter.notifyItemChanged(position);
        }
    }
}
