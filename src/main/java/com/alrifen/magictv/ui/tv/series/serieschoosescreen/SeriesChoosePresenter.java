package com.alrifen.magictv.ui.tv.series.serieschoosescreen;

import android.content.Context;
import androidx.leanback.widget.ImageCardView;
import android.view.ContextThemeWrapper;

import com.bumptech.glide.Glide;
import com.alrifen.magictv.R;
import com.alrifen.magictv.common.AbstractCardPresenter;
import com.alrifen.magictv.data.model.ChooseCard;
import com.alrifen.magictv.util.Utility;

/**
 * Card of one series main category: its title over the card's drawable.
 */
public class SeriesChoosePresenter extends AbstractCardPresenter<ImageCardView, ChooseCard> {
    private static final int CARD_IMAGE_SIZE_DP = 160;

    public SeriesChoosePresenter(Context context) {
        super(new ContextThemeWrapper(context, R.style.DefaultCardTheme));
    }

    @Override
    protected ImageCardView onCreateView() {
        ImageCardView imageCardView = new ImageCardView(getContext());
        // A fixed size, or the card takes the size Glide loads the image at (the screen's).
        int size = (int) (CARD_IMAGE_SIZE_DP * getContext().getResources().getDisplayMetrics().density);
        imageCardView.setMainImageDimensions(size, size);
        return imageCardView;
    }

    @Override
    public void onBindViewHolder(ChooseCard card, ImageCardView cardView) {
        cardView.setTitleText(card.getTitle());
        Glide.with(getContext())
                .load(Utility.genrateImageUrl(card.getImageName()))
                .into(cardView.getMainImageView());
    }
}
