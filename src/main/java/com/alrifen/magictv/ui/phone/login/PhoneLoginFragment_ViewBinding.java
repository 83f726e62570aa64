/*
 * Connects PhoneLoginFragment's fields and handlers to the fragment's inflated view and releases
 * them in unbind. The constructor requires each view under source: the two EditTexts and the
 * loading FrameLayout go into fields, while the login button is looked up only for its click
 * handler. Each view that gets a handler is also kept in view7f09012a, view7f090127 or
 * view7f090128. unbind clears the fields, detaches the listeners through those references and
 * throws if called twice.
 */
package com.alrifen.magictv.ui.phone.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrifen.magictv.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
    private PhoneLoginFragment target;

    private View view7f09012a;
    private View view7f090127;
    private View view7f090128;

    @UiThread
    public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
        this.target = target;

        View view;
        target.usernameEt = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'usernameEt'", EditText.class);
        // The password field gets an editor-action listener rather than a click listener, so the
        // keyboard's Done key reaches onDonePressed.
        view = Utils.findRequiredView(source, R.id.login_password_et, "field 'passwordEt' and method 'onDonePressed'");
        target.passwordEt = Utils.castView(view, R.id.login_password_et, "field 'passwordEt'", EditText.class);
        view7f09012a = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The KeyEvent is dropped because onDonePressed decides from the action id alone;
                // its boolean tells the EditText whether the action was consumed.
                return target.onDonePressed(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_loading_view, "field 'loadingView' and method 'onLoadingViewClicked'");
        target.loadingView = Utils.castView(view, R.id.login_loading_view, "field 'loadingView'", FrameLayout.class);
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoadingViewClicked();
            }
        });
        // The login button has no matching field in the fragment, so this binding keeps the only
        // reference to it, for removing the listener later.
        view = Utils.findRequiredView(source, R.id.login_login_btn, "method 'onLoginClicked'");
        view7f090128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginFragment target = this.target;
        // Fails on a second call, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields means it no longer refers to the old view hierarchy
        // once this binding is undone.
        target.usernameEt = null;
        target.passwordEt = null;
        target.loadingView = null;

        ((TextView) view7f09012a).setOnEditorActionListener(null);
        view7f09012a = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;
        view7f090128.setOnClickListener(null);
        view7f090128 = null;
    }
}
