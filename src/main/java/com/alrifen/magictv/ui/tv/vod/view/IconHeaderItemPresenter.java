/*
 * Draws the row headers of a Leanback browse screen. Each item is a PageRow whose IconHeaderItem
 * type picks the look: type 0 shows a favorite icon, type 1 shows a settings icon and gets a click
 * handler that calls the HeaderOptionsClickListener given to the constructor, and any other type
 * hides the icon and uses the list text color. As selection changes, each header fades between the
 * theme's unselected alpha and full opacity.
 */
package com.alrifen.magictv.ui.tv.vod.view;

import android.content.Context;
import android.content.res.Resources;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrifen.magictv.R;

public class IconHeaderItemPresenter extends RowHeaderPresenter {
    public static final String TAG = "IconHeaderItemPresenter";
    /**
     * Set in onCreateViewHolder, so it is 0 until the first holder is created;
     * onSelectLevelChanged reads it.
     */
    private float mUnselectedAlpha;
    private HeaderOptionsClickListener headerOptionsClickListener;

    public IconHeaderItemPresenter(HeaderOptionsClickListener headerOptionsClickListener) {
        this.headerOptionsClickListener = headerOptionsClickListener;
    }

    @Override
    public IconHeaderItemPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Resources res = parent.getResources();
        // getFraction(id, 1, 1) returns the fraction unscaled, so a 50% resource gives 0.5.
        mUnselectedAlpha = res.getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied here; the
        // header container attaches the view later.
        View iconHeaderItemLayout = inflater.inflate(R.layout.vod_icon_header_item, null);
        return new IconHeaderItemPresenter.ViewHolder(iconHeaderItemLayout);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // The casts assume every item is a PageRow holding an IconHeaderItem; any other row throws
        // ClassCastException.
        PageRow row = (PageRow) item;
        IconHeaderItem headerItem = (IconHeaderItem) row.getHeaderItem();
        IconHeaderItemPresenter.ViewHolder headerViewHolder = (IconHeaderItemPresenter.ViewHolder) holder;
        // Header views are reused, so a listener left by the settings header is dropped first.
        headerViewHolder.view.setOnClickListener(null);
        headerViewHolder.view.setClickable(false);

        if (headerItem.getType() == 0) {
            headerViewHolder.headerIcon.setImageResource(R.drawable.ic_favorite_red_400_24dp);
            headerViewHolder.headerIcon.setVisibility(View.VISIBLE);
        } else if (headerItem.getType() == 1) {
            headerViewHolder.headerIcon.setImageResource(R.drawable.ic_settings_white_24dp);
            headerViewHolder.headerIcon.setVisibility(View.VISIBLE);

            headerViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerOptionsClickListener.onSettingsClicked();
                }
            });
        } else {
            headerViewHolder.headerName.setTextColor(headerViewHolder.headerName.getResources().getColor(R.color.live_category_list_text_color));
            headerViewHolder.headerIcon.setVisibility(View.GONE);
        }

        headerViewHolder.headerName.setText(headerItem.getName());
    }

    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder holder) {
        // Blends linearly from the unselected alpha to 1. With alpha 0.5 and select level 0.4 the
        // view gets 0.5 + 0.4 × 0.5 = 0.7; level 0 gives 0.5 and level 1 gives 1.
        holder.view.setAlpha(mUnselectedAlpha + holder.getSelectLevel() * (1.0f - mUnselectedAlpha));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its presenter; ButterKnife fills
     * headerIcon and headerName from the view in the constructor.
     */
    public class ViewHolder extends RowHeaderPresenter.ViewHolder {
        @BindView(R.id.header_icon)
        ImageView headerIcon;
        @BindView(R.id.header_label)
        TextView headerName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the screen that owns the headers, to react when the type 1 header is clicked.
     */
    public interface HeaderOptionsClickListener {
        void onSettingsClicked();
    }
}
