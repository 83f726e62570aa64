/*
 * Shows two image cards and opens the categories screen with the value 0 or 1, depending on which
 * card is tapped. Both images are fetched by URL through Glide when the view is created. Clicks
 * reach the two annotated handlers through the binding class.
 */
package com.alrifen.magictv.ui.phone.choosescreen;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.phone.categories.PhoneCategoriesActivity;
import com.alrifen.magictv.util.Utility;

public class PhoneChooseScreenFragment extends Fragment {

    @BindView(R.id.phone_choose_screen_live_image)
    ImageView liveImage;

    @BindView(R.id.phone_choose_screen_vod_image)
    ImageView vodImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_choose_screen_fragment, container, false);
        ButterKnife.bind(this, view);

        // Glide.with(this) ties both requests to this fragment's lifecycle, so they stop when it
        // is destroyed. Each URL comes from Utility.genrateImageUrl with a fixed key.
        Glide.with(this).load(Utility.genrateImageUrl("magiclive")).into(liveImage);
        Glide.with(this).load(Utility.genrateImageUrl("magicvod"))
                .into(vodImage);

        return view;
    }

    @OnClick(R.id.phone_choose_screen_live_card)
    public void onLiveCardClicked() {
        // The first card passes 0 and the second passes 1 to PhoneCategoriesActivity.start, and no
        // other value is used here.
        PhoneCategoriesActivity.start(getActivity(), 0);
    }

    @OnClick(R.id.phone_choose_screen_vod_card)
    public void onVodCardClicked() {
        PhoneCategoriesActivity.start(getActivity(), 1);
    }
}
