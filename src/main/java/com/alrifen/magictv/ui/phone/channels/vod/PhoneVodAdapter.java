/*
 * Shows a list of VodUi items as rows with a name, a logo and a favorite marker, and reports row
 * taps to a ChannelClickListener by adapter position. The list is held by reference, not copied.
 * The owner changes that same list and then calls a notify method, and getItemCount and
 * onBindViewHolder read it directly. Each ViewHolder wires its row's clicks once, when it is
 * created, so a recycled holder reports whatever position it shows at the moment of the click.
 */
package com.alrifen.magictv.ui.phone.channels.vod;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.uimodel.VodUi;
import com.alrifen.magictv.ui.phone.channels.common.ChannelClickListener;

import java.util.ArrayList;

public class PhoneVodAdapter extends RecyclerView.Adapter<PhoneVodAdapter.ViewHolder> {

    /**
     * This is the very list object the caller passed in, so changes to it reach the screen only
     * after one of the adapter's notify calls.
     */
    ArrayList<VodUi> vodUis;
    ChannelClickListener channelClickListener;

    public PhoneVodAdapter(ArrayList<VodUi> vod, ChannelClickListener listener) {
        this.vodUis = vod;
        this.channelClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_vod_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VodUi channel = vodUis.get(position);
        holder.channelName.setText(channel.getName());
        // Glide shows the placeholder until the image at the URL loads. Loading into the same
        // ImageView again replaces any earlier request for it, so a recycled row does not end up
        // with the previous item's logo.
        Glide.with(holder.channelLogo.getContext())
                .load(channel.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.choose_screen_image_live))
                .into(holder.channelLogo);

        // Both branches set visibility, because a recycled holder would otherwise keep the value
        // from the item it showed before. GONE also frees the space the icon took.
        holder.channelFavIcon.setVisibility(channel.isInFavorite() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return vodUis.size();
    }

    /**
     * It is an inner class rather than a static one, so its listeners can reach the adapter's
     * channelClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.phone_channel_logo)
        ImageView channelLogo;
        @BindView(R.id.phone_channel_name)
        TextView channelName;
        @BindView(R.id.phone_channel_fav_icon)
        ImageView channelFavIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelClickListener.onChannelClick(getAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    channelClickListener.onChannelLongClick(getAdapterPosition());
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // for the same touch.
                    return true;
                }
            });
        }
    }
}
