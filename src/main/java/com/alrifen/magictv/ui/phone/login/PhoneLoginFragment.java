/*
 * Collects a username and password, hands them to the activity-scoped PhoneLoginViewModel and
 * reacts to the login status it publishes. The view model comes from
 * ViewModelProviders.of(getActivity()), so the fragment shares it with the host activity. The
 * fragment subscribes to loginSubject in onResume and clears that subscription in onPause, so it
 * handles statuses only while resumed. A click or the keyboard's Done action checks the fields,
 * shows the loading overlay and starts the request. Any status hides the overlay again, and
 * SUCCESS opens a choose-screen activity.
 */
package com.alrifen.magictv.ui.phone.login;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.phone.choosescreen.PhoneChooseScreenActivity;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;
import com.alrifen.magictv.util.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class PhoneLoginFragment extends Fragment {

    PhoneLoginViewModel viewModel;

    CompositeDisposable compositeDisposable;

    @BindView(R.id.login_username_et)
    EditText usernameEt;
    @BindView(R.id.login_password_et)
    EditText passwordEt;
    @BindView(R.id.login_loading_view)
    FrameLayout loadingView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_login_fragment, container, false);
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(PhoneLoginViewModel.class);
        }
        compositeDisposable = new CompositeDisposable();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        subscribeToLogin();
    }

    @Override
    public void onPause() {
        super.onPause();

        // clear rather than dispose, so the same container can accept the new subscription that
        // onResume adds.
        compositeDisposable.clear();
    }

    private void subscribeToLogin() {
        // observeOn moves handling to the main thread because views are touched here; loginSubject
        // is a PublishSubject, so a status emitted while this fragment is paused is not delivered
        // later.
        compositeDisposable.add(viewModel.loginSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Constants.status>() {
                    @Override
                    public void accept(Constants.status status) throws Exception {
                        // Hidden before the switch, so the overlay goes away on every status,
                        // failure included.
                        loadingView.setVisibility(View.GONE);
                        switch (status) {
                            case SUCCESS:
                                Log.i("MagicTv", "success");
                                // The TV login hosts this fragment too, so the saved device
                                // type picks the choose screen.
                                if (NewTvAppApplication.getPreferencesHelper().getDeviceType() == 0) {
                                    PhoneChooseScreenActivity.start(getActivity());
                                } else {
                                    ChooseScreenActivity.start(getActivity());
                                }
                                break;
                            // A failed login is only logged; the overlay is already hidden, so the
                            // user can edit the fields and try again.
                            case FAILED:
                                Log.i("MagicTv", "failed");
                                break;
                        }
                    }
                }));
    }

    @OnEditorAction(R.id.login_password_et)
    boolean onDonePressed(TextView textView, int editorActionId) {
        // Other editor actions return false, so the EditText keeps its default handling of them.
        if (editorActionId == EditorInfo.IME_ACTION_DONE) {
            onLoginClicked();
            KeyboardUtils.hideSoftInput(textView);
            return true;
        }
        return false;
    }

    @OnClick(R.id.login_login_btn)
    public void onLoginClicked() {
        String username, password;
        username = usernameEt.getText().toString();
        password = passwordEt.getText().toString();
        // Both fields must be non-empty; the text is not trimmed, so input of only spaces counts
        // as filled.
        if (!username.isEmpty() && !password.isEmpty()) {
            // The overlay is shown before the request and stays up until subscribeToLogin receives
            // a status.
            loadingView.setVisibility(View.VISIBLE);
            viewModel.loginUser(username, password);
        } else {
            Toast.makeText(getActivity(), "Fields cannot be empty.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Having a click handler makes the overlay clickable, so taps on it are consumed instead of
     * reaching the form beneath while a login is in progress.
     */
    @OnClick(R.id.login_loading_view)
    void onLoadingViewClicked() {
    }

}
