/*
 * start() begins loading in the application-wide data view model and then launches this screen
 * with the type in the intent. While the screen is resumed it listens to that model's loading
 * subject. Errors go to the error activity, and a flag kept in this screen's own view model stops
 * a second one from opening. A finished load rebuilds the list from the ObjectBox boxes. The
 * adapter rows and categoryIds are filled in step, so a tapped row's position is also the index of
 * its category id; the Settings id opens settings, and any other id swaps a channel fragment into
 * the container.
 */
package com.alrifen.magictv.ui.phone.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.data.model.LoadingState;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi;
import com.alrifen.magictv.data.uimodel.LiveCategoryUi_;
import com.alrifen.magictv.data.uimodel.VodCategoryUi;
import com.alrifen.magictv.data.uimodel.VodCategoryUi_;
import com.alrifen.magictv.ui.phone.channels.live.PhoneLiveChannelsFragment;
import com.alrifen.magictv.ui.phone.channels.vod.PhoneVodChannelsFragment;
import com.alrifen.magictv.ui.phone.error.PhoneErrorActivity;
import com.alrifen.magictv.ui.phone.settings.PhoneSettingsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Lists the categories of one type (0 live, 1 films) once the shared data view model has loaded
 * them, and shows the tapped category's channels beside the list. Load errors open the error
 * screen.
 */
public class PhoneCategoriesActivity extends AppCompatActivity {

    private static final String TYPE_KEY = "type";

    /**
     * 0 selects live categories and any other value selects films; it is read from the intent and
     * defaults to 0 when the extra is missing.
     */
    int type;
    /**
     * Obtained through ViewModelProviders, so it outlives rotation and errorIsShown stays set
     * across a configuration change.
     */
    PhoneCategoriesViewModel viewModel;
    /**
     * Holds the loading subscription from onResume to onPause; clear() disposes it but leaves the
     * container usable for the next resume.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    ArrayAdapter<String> categoriesAdapter;
    /**
     * Runs parallel to the adapter's rows: entry i is the id of row i. addCategory appends to
     * both, and loadCategories clears both together.
     */
    ArrayList<Long> categoryIds = new ArrayList<>();

    public static void start(Context context, int type) {
        // Loading in the shared data view model starts before the activity launches.
        NewTvAppApplication.getDataViewModel().start(type);
        Intent intent = new Intent(context, PhoneCategoriesActivity.class);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_categories_activity);
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        viewModel = ViewModelProviders.of(this).get(PhoneCategoriesViewModel.class);

        categoriesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView categoriesLv = findViewById(R.id.phone_categories_activity_lv);
        categoriesLv.setAdapter(categoriesAdapter);
        categoriesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes categoryIds because both lists grow in the same order.
                onCategoryClicked(categoryIds.get(position));
            }
        });
    }

    /**
     * The loading subject replays its last state, so coming back from settings rebuilds the list
     * from the boxes and a newly locked category drops out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A subscription is added on each resume and cleared on pause, so at most one is live at a
        // time.
        compositeDisposable.add(NewTvAppApplication.getDataViewModel().loadingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoadingState>() {
                    @Override
                    public void accept(LoadingState loadingState) throws Exception {
                        Log.i("MagicTv", loadingState.toString());
                        if (loadingState.isNetworkError()) {
                            showError(getString(R.string.error_network_message));
                        } else if (loadingState.isCategoryLoadingError() || loadingState.isLivesLoadingError()) {
                            showError(getString(R.string.error_default_message));
                        } else if (!loadingState.isCategoryLoading() && !loadingState.isLivesLoading()) {
                            loadCategories();
                        }
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        compositeDisposable.clear();
    }

    private void showError(String message) {
        // Without this guard, each further error state would stack another error activity on top
        // of the first.
        if (viewModel.errorIsShown) {
            return;
        }
        viewModel.errorIsShown = true;
        Intent intent = new Intent(this, PhoneErrorActivity.class);
        intent.putExtra(PhoneErrorActivity.ERROR_MSG_KEY, message);
        // The first button leads to a retry and the second to closing, as onActivityResult handles
        // them.
        intent.putExtra(PhoneErrorActivity.ERROR_FIRST_BTN_KEY, "Try again");
        intent.putExtra(PhoneErrorActivity.ERROR_SECOND_BTN_KEY, "Close");
        startActivityForResult(intent, PhoneErrorActivity.ERROR_REQUEST_CODE);
    }

    /**
     * Back on the error screen gives no result and closes this screen, like its second button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PhoneErrorActivity.ERROR_REQUEST_CODE) {
            return;
        }
        // Only the first button retries. The flag is cleared so that a later failure can open the
        // error screen again, and the retry goes to the live or the film category loader according
        // to type.
        if (data != null && data.getIntExtra(PhoneErrorActivity.ERROR_RESULT, 0) == PhoneErrorActivity.ERROR_FIRST_BTN) {
            viewModel.errorIsShown = false;
            if (type == 0) {
                NewTvAppApplication.getDataViewModel().tryAgainLiveCategories();
            } else {
                NewTvAppApplication.getDataViewModel().tryAgainVodCategories();
            }
        } else {
            // Any other result, including a null data intent, ends this screen.
            finish();
        }
    }

    /**
     * Live built-ins (Settings, Favorites, All Channels) are stored with the live categories; the
     * stored Search entry has no screen. Film built-ins are not stored, so they are added here.
     */
    private void loadCategories() {
        // Cleared first, because every resume replays a state and would otherwise add the rows
        // again.
        categoriesAdapter.clear();
        categoryIds.clear();
        if (type == 0) {
            // Takes the unlocked live categories sorted by their order field, leaving out the
            // 999999998 entry.
            for (LiveCategoryUi category : NewTvAppApplication.getBoxStore().boxFor(LiveCategoryUi.class).query()
                    .notEqual(LiveCategoryUi_.__ID_PROPERTY, 999999998L)
                    .equal(LiveCategoryUi_.isLocked, false)
                    .order(LiveCategoryUi_.order)
                    .build()
                    .find()) {
                addCategory(category.getId(), category.getName());
            }
        } else {
            // The built-ins come first, in this order, ahead of the stored film categories. With
            // two stored categories the rows read Settings, Favorites, All, then those two sorted
            // by order.
            addCategory(999999999L, "Settings");
            addCategory(999999997L, "Favorites");
            addCategory(999999996L, "All");
            for (VodCategoryUi category : NewTvAppApplication.getBoxStore().boxFor(VodCategoryUi.class).query()
                    .equal(VodCategoryUi_.isLocked, false)
                    .order(VodCategoryUi_.order)
                    .build()
                    .find()) {
                addCategory(category.getId(), category.getName());
            }
        }
    }

    private void addCategory(long id, String name) {
        categoryIds.add(id);
        categoriesAdapter.add(name);
    }

    /**
     * Settings opens as its own activity and leaves the current fragment in place. Every other id,
     * whether built-in or stored, is handed to the channel fragment, which interprets it.
     */
    private void onCategoryClicked(long categoryId) {
        if (categoryId == 999999999L) {
            PhoneSettingsActivity.start(this, type);
            return;
        }
        Fragment fragment = (type == 0) ? PhoneLiveChannelsFragment.newInstance(categoryId)
                : PhoneVodChannelsFragment.newInstance(categoryId);
        // replace drops the previous category's fragment, so the container holds one channel list
        // at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.phone_categories_activity_container, fragment)
                .commit();
    }
}
