/*
 * Binds VodUi items to Leanback image cards. Each card gets a title, a favorite badge when the
 * item is flagged, and a poster loaded with Glide. A long press passes the card and item to the
 * VodImageCardViewListener given at construction.
 */
package com.alrifen.magictv.ui.tv.vod.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.ImageCardView;
import androidx.core.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrifen.magictv.R;
import com.alrifen.magictv.common.AbstractCardPresenter;
import com.alrifen.magictv.data.uimodel.VodUi;

public class VodImageCardViewPresenter extends AbstractCardPresenter<ImageCardView, VodUi> {
    VodImageCardViewListener vodImageCardViewListener;

    public VodImageCardViewPresenter(Context context, int cardThemeResId, VodImageCardViewListener vodImageCardViewListener) {
        // Wrapping the context in the card theme makes every card built in onCreateView pick up
        // that style.
        super(new ContextThemeWrapper(context, cardThemeResId));
        this.vodImageCardViewListener = vodImageCardViewListener;
    }

    public VodImageCardViewPresenter(Context context, VodImageCardViewListener vodImageCardViewListener) {
        // Uses DefaultCardTheme when no theme is given.
        this(context, R.style.DefaultCardTheme, vodImageCardViewListener);
    }

    @Override
    protected ImageCardView onCreateView() {
        ImageCardView imageCardView = new ImageCardView(getContext());
        // FIT_XY stretches the poster to fill the card, ignoring its aspect ratio.
        imageCardView.setMainImageScaleType(ImageView.ScaleType.FIT_XY);
        return imageCardView;
    }

    @Override
    public void onBindViewHolder(final VodUi vodUi, final ImageCardView cardView) {
        // Set card tag
        cardView.setTag(vodUi);
        // Set title text
        cardView.setTitleText(vodUi.getName());
        // Add badge
        if (vodUi.isInFavorite()) {
            Drawable badgeImage = ContextCompat.getDrawable(cardView.getContext(), R.drawable.ic_favorite_red_800_24dp);
            cardView.setBadgeImage(badgeImage);
        } else {
            // The badge is cleared because cards are reused; otherwise a non-favorite could show
            // the previous item's heart.
            cardView.setBadgeImage(null);
        }

        // Load card main image
        if (vodUi.getImageUrl() != null) {
            Glide.with(getContext())
                    .load(vodUi.getImageUrl())
                    .into(cardView.getMainImageView());
        } else {
            // Cards are recycled, so the previous item's image is cleared too.
            Glide.with(getContext()).clear(cardView.getMainImageView());
        }

        // Each bind replaces the card's previous listener, so a reused card reports its current
        // item. Returning true consumes the long press.
        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                vodImageCardViewListener.onVodLongClick(cardView, vodUi);
                return true;
            }
        });
    }

    public interface VodImageCardViewListener {
        void onVodLongClick(ImageCardView imageCardView, VodUi vodUi);
    }
}
