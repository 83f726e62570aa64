/*
 * Lists live categories from the ObjectBox store so the user can lock them, and saves each toggle
 * back to the store. onCreateView binds the RecyclerView, then initialize creates the box, an
 * empty list and the adapter over that list, and loadCategories fills the list. That order
 * matters, because the query needs the box and the adapter must already hold the list being
 * filled. Toggles come back through onCategoryCheckChanged, which the adapter calls with a row
 * position.
 */
package com.alrifen.magictv.ui.phone.settings.hidecategories.live;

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
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi_;
import com.alrifen.magictv.ui.phone.settings.common.PhoneSettingsClickListener;

import io.objectbox.Box;

import java.util.ArrayList;

public class PhoneSettingsLiveFragment extends Fragment implements PhoneSettingsClickListener {

    @BindView(R.id.phone_settings_fragment_rv)
    RecyclerView settingsRv;

    PhoneSettingsLiveAdapter settingsLiveAdapter;
    ArrayList<LiveCategoryUi> liveCategoryUis;

    Box<LiveCategoryUi> liveCategoryUiBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.phone_settings_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initialize();
        loadCategories();
        return rootView;
    }

    private void initialize() {
        liveCategoryUiBox = NewTvAppApplication.getBoxStore().boxFor(LiveCategoryUi.class);
        liveCategoryUis = new ArrayList<>();
        settingsLiveAdapter = new PhoneSettingsLiveAdapter(liveCategoryUis, this);
        settingsRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        settingsRv.setAdapter(settingsLiveAdapter);
    }

    private void loadCategories() {
        // The query leaves out four fixed ids and sorts by the order property; results are
        // appended to the list the adapter already holds instead of replacing it.
        liveCategoryUis.addAll(liveCategoryUiBox
                .query()
                .notEqual(LiveCategoryUi_.__ID_PROPERTY, 999999999L)
                .notEqual(LiveCategoryUi_.__ID_PROPERTY, 999999998L)
                .notEqual(LiveCategoryUi_.__ID_PROPERTY, 999999997L)
                .notEqual(LiveCategoryUi_.__ID_PROPERTY, 999999996L)
                .order(LiveCategoryUi_.order)
                .build()
                .find());
        // The adapter was attached while the list was empty, so the rows only appear after this
        // notify.
        settingsLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoryCheckChanged(int pos, boolean isLocked) {
        // pos indexes the list the adapter shows; put writes the whole entity back, which saves
        // the new locked flag.
        LiveCategoryUi liveCategoryUi = liveCategoryUis.get(pos);
        liveCategoryUi.setLocked(isLocked);
        liveCategoryUiBox.put(liveCategoryUi);
    }

}
