/*
 * Loads VOD categories from the ObjectBox store into a RecyclerView and keeps two boxes in step
 * when a row is toggled. onCreateView binds the view, initialize creates the category box, an
 * empty list and the adapter over that list, and loadCategories fills the list and notifies the
 * adapter. Each toggle reaches onCategoryCheckChanged through the PhoneSettingsClickListener
 * interface, which writes the category and then adds or removes its lock record.
 */
package com.alrifen.magictv.ui.phone.settings.hidecategories.vod;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.uimodel.VodCategoryLock;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodCategoryUi_;
import com.alrifen.magictv.ui.phone.settings.common.PhoneSettingsClickListener;

import io.objectbox.Box;

import java.util.ArrayList;

/**
 * Shows all VOD categories except four fixed ids, in order of their order property, and saves each
 * lock toggle to the category box and the lock box.
 */
public class PhoneSettingsVodFragment extends Fragment implements PhoneSettingsClickListener {

    @BindView(R.id.phone_settings_vod_fragment_rv)
    RecyclerView vodSettingsRv;

    PhoneSettingsVodAdapter settingsVodAdapter;
    ArrayList<VodCategoryUi> vodCategoryUis;

    Box<VodCategoryUi> vodCategoryUiBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.phone_settings_vod_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // initialize must run before loadCategories, because the query uses the box and the
        // results go into the list the adapter was given.
        initialize();
        loadCategories();
        return rootView;
    }

    private void initialize() {
        vodCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class);
        vodCategoryUis = new ArrayList<>();
        settingsVodAdapter = new PhoneSettingsVodAdapter(vodCategoryUis, this);
        vodSettingsRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        vodSettingsRv.setAdapter(settingsVodAdapter);
    }

    private void loadCategories() {
        // The four fixed ids are left out and the rest sorted by the order property; results are
        // appended, so the adapter's list reference stays the same.
        vodCategoryUis.addAll(vodCategoryUiBox
                .query()
                .notEqual(VodCategoryUi_.__ID_PROPERTY, 999999999L)
                .notEqual(VodCategoryUi_.__ID_PROPERTY, 999999998L)
                .notEqual(VodCategoryUi_.__ID_PROPERTY, 999999997L)
                .notEqual(VodCategoryUi_.__ID_PROPERTY, 999999996L)
                .order(VodCategoryUi_.order)
                .build()
                .find());
        // The adapter was attached to an empty list, so without this notify no rows would be
        // drawn.
        settingsVodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoryCheckChanged(int pos, boolean isLocked) {
        // pos indexes the list the adapter displays. put stores the updated lock state, and the
        // lock box, which a reload reads locks from, gets or loses the category's id.
        VodCategoryUi vodCategoryUi = vodCategoryUis.get(pos);
        vodCategoryUi.setLocked(isLocked);
        vodCategoryUiBox.put(vodCategoryUi);
        // The lock box is fetched from the store on each toggle instead of being kept in a field.
        Box<VodCategoryLock> vodCategoryLockBox = NewTvAppApplication.getBoxStore().boxFor(VodCategoryLock.class);
        if (isLocked) {
            // Locking stores a record built from the category's id and name; unlocking removes by
            // that same id.
            vodCategoryLockBox.put(new VodCategoryLock(vodCategoryUi.getId(), vodCategoryUi.getName()));
        } else {
            vodCategoryLockBox.remove(vodCategoryUi.getId());
        }
    }

}
