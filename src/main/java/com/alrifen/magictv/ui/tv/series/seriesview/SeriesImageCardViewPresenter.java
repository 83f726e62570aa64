/*
 * Builds an ImageCardView for each series episode, showing its name and a cover image loaded with
 * Glide, and sends long-presses to a SeriesImageCardViewListener. The context is wrapped in a card
 * theme, VodCardTheme when SeriesFragment builds it or DefaultCardTheme by default, so the cards
 * take that style. AbstractCardPresenter calls onCreateView to make a card and onBindViewHolder to
 * fill it.
 */
package com.alrifen.magictv.ui.tv.series.seriesview;

import android.content.Context;
import androidx.leanback.widget.ImageCardView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrifen.magictv.R;
import com.alrifen.magictv.common.AbstractCardPresenter;
import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi;

public class SeriesImageCardViewPresenter extends AbstractCardPresenter<ImageCardView, SeriesEpisodeUi> {


    /**
     * Callback for a long press on a card, receiving the card view and the episode shown on it.
     */
    public interface SeriesImageCardViewListener {
        void onSeriesLongClick(ImageCardView seriesImageCardView, SeriesEpisodeUi streamUi);
    }


    SeriesImageCardViewListener seriesImageCardViewListener;

    /**
     * The theme is applied through a ContextThemeWrapper, so cards created from getContext() take
     * their style from cardThemeResId.
     */
    public SeriesImageCardViewPresenter(Context context, int cardThemeResId, final SeriesImageCardViewListener seriesImageCardViewListener) {
        super(new ContextThemeWrapper(context, cardThemeResId));

        this.seriesImageCardViewListener = seriesImageCardViewListener;
    }

    public SeriesImageCardViewPresenter(Context context, SeriesImageCardViewListener seriesImageCardViewListener) {
        this(context, R.style.DefaultCardTheme, seriesImageCardViewListener);
    }


    @Override
    protected ImageCardView onCreateView() {
        final ImageCardView imageCardView = new ImageCardView(getContext());

        // FIT_XY stretches the cover to fill the image area whatever its aspect ratio.
        imageCardView.setMainImageScaleType(ImageView.ScaleType.FIT_XY);

        return imageCardView;
    }

    @Override
    public void onBindViewHolder(final SeriesEpisodeUi item, final ImageCardView cardView) {

        // The episode is stored as the view's tag so code that holds only the card view can get
        // its item.
        cardView.setTag(item);


        cardView.setTitleText(item.getName());

        // No image request is made when the cover link is null; a recycled card's cover is cleared.
        if (item.getCoverLink() != null) {
            Glide.with(getContext())
                    .load(item.getCoverLink())
                    .into(cardView.getMainImageView());
        } else {
            Glide.with(getContext()).clear(cardView.getMainImageView());
        }

        // Set on every bind so it reports the episode currently shown on this card.
        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                seriesImageCardViewListener.onSeriesLongClick(cardView, item);
                // Returning true consumes the long press, so releasing the button does not also
                // count as a click.
                return true;
            }
        });

    }
}
