/*
 * Shows live categories as checkbox rows, where checked means locked, and reports each toggle to a
 * PhoneSettingsClickListener. onBindViewHolder sets the checkbox and a "Locked" or "Unlocked"
 * summary from each item's isLocked. A click on a holder's root flips the checkbox itself, updates
 * the summary and passes the row position and the new state to the listener. The list is the
 * caller's own reference, so items added to it show only after the caller notifies the adapter.
 */
package com.alrifen.magictv.ui.phone.settings.hidecategories.live;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrifen.magictv.R;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.ui.phone.settings.common.PhoneSettingsClickListener;

import java.util.ArrayList;

public class PhoneSettingsLiveAdapter extends RecyclerView.Adapter<PhoneSettingsLiveAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, so positions reported to the listener index the caller's list
     * directly.
     */
    ArrayList<LiveCategoryUi> liveCategoryUis;
    PhoneSettingsClickListener settingsClickListener;

    public PhoneSettingsLiveAdapter(ArrayList<LiveCategoryUi> liveCategoryUis, PhoneSettingsClickListener settingsClickListener) {
        this.liveCategoryUis = liveCategoryUis;
        this.settingsClickListener = settingsClickListener;
    }

    @Override
    public PhoneSettingsLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.phone_setting_item, viewGroup, false);
        return new PhoneSettingsLiveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhoneSettingsLiveAdapter.ViewHolder viewHolder, int i) {
        LiveCategoryUi liveCategoryUi = liveCategoryUis.get(i);
        viewHolder.categoryCheckBoxText.setText(liveCategoryUi.getName());
        // Both branches set the checkbox and the summary, so a recycled holder never keeps the
        // previous row's state.
        if (liveCategoryUi.isLocked()) {
            viewHolder.categoryCheckBox.setChecked(true);
            viewHolder.categoryCheckBoxSummary.setText("Locked");
        } else {
            viewHolder.categoryCheckBox.setChecked(false);
            viewHolder.categoryCheckBoxSummary.setText("Unlocked");
        }
    }

    @Override
    public int getItemCount() {
        return liveCategoryUis.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.phone_setting_category_checkbox_root)
        ConstraintLayout categoryCheckBoxRoot;
        @BindView(R.id.phone_setting_category_checkbox)
        CheckBox categoryCheckBox;
        @BindView(R.id.phone_setting_category_checkbox_text)
        TextView categoryCheckBoxText;
        @BindView(R.id.phone_setting_category_checkbox_summary)
        TextView categoryCheckBoxSummary;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener sits on the row root, so a tap anywhere on the row toggles the
            // checkbox.
            categoryCheckBoxRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The old state is read first: a checked row becomes unchecked, shows
                    // "Unlocked", and the listener then receives false.
                    boolean isChecked = categoryCheckBox.isChecked();
                    categoryCheckBox.setChecked(!isChecked);
                    if (isChecked) {
                        categoryCheckBoxSummary.setText("Unlocked");
                    } else {
                        categoryCheckBoxSummary.setText("Locked");
                    }
                    // getAdapterPosition gives this holder's current index, which the listener
                    // uses to find the item in its list.
                    settingsClickListener.onCategoryCheckChanged(getAdapterPosition(), categoryCheckBox.isChecked());
                }
            });
        }
    }

}
