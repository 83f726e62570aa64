/*
 * Shows VOD categories as checkbox rows, where checked means locked, and forwards each toggle to a
 * PhoneSettingsClickListener. onBindViewHolder sets the checkbox and a "Locked" or "Unlocked"
 * summary from the item's isLocked flag. A click on a holder's root flips the checkbox, updates
 * the summary and sends the row position and the new state to the listener. The adapter holds the
 * caller's list, so it shows that list's contents after each notify.
 */
package com.alrifen.magictv.ui.phone.settings.hidecategories.vod;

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
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.ui.phone.settings.common.PhoneSettingsClickListener;

import java.util.ArrayList;

public class PhoneSettingsVodAdapter extends RecyclerView.Adapter<PhoneSettingsVodAdapter.ViewHolder> {

    /**
     * Kept by reference, so a position passed to the listener also indexes the caller's list.
     */
    ArrayList<VodCategoryUi> vodCategoryUis;
    PhoneSettingsClickListener settingsClickListener;

    public PhoneSettingsVodAdapter(ArrayList<VodCategoryUi> vodCategoryUis, PhoneSettingsClickListener settingsClickListener) {
        this.vodCategoryUis = vodCategoryUis;
        this.settingsClickListener = settingsClickListener;
    }

    @Override
    public PhoneSettingsVodAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView does the
        // attaching itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.phone_setting_item, viewGroup, false);
        return new PhoneSettingsVodAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhoneSettingsVodAdapter.ViewHolder viewHolder, int i) {
        VodCategoryUi vodCategoryUi = vodCategoryUis.get(i);
        viewHolder.categoryCheckBoxText.setText(vodCategoryUi.getName());
        // Setting the checkbox and summary in both branches resets anything left on a recycled
        // holder.
        if (vodCategoryUi.isLocked()) {
            viewHolder.categoryCheckBox.setChecked(true);
            viewHolder.categoryCheckBoxSummary.setText("Locked");
        } else {
            viewHolder.categoryCheckBox.setChecked(false);
            viewHolder.categoryCheckBoxSummary.setText("Unlocked");
        }
    }

    @Override
    public int getItemCount() {
        return vodCategoryUis.size();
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
            // Listening on the root makes the whole row a tap target for the checkbox.
            categoryCheckBoxRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Worked case: an unchecked row is read as false, becomes checked, shows
                    // "Locked", and the listener receives true.
                    boolean isChecked = categoryCheckBox.isChecked();
                    categoryCheckBox.setChecked(!isChecked);
                    if (isChecked) {
                        categoryCheckBoxSummary.setText("Unlocked");
                    } else {
                        categoryCheckBoxSummary.setText("Locked");
                    }
                    // The new state is read back from the checkbox after it has been flipped, so
                    // it matches the summary just set.
                    settingsClickListener.onCategoryCheckChanged(getAdapterPosition(), categoryCheckBox.isChecked());
                }
            });
        }
    }

}
