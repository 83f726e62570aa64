/*
 * start() launches this screen with no extras. onCreate only inflates the layout, which holds the
 * whole sign-in form, and the activity adds no logic of its own.
 */
package com.alrifen.magictv.ui.tv.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.alrifen.magictv.R;

/**
 * TV sign-in. Hosts the same PhoneLoginFragment as the phone login screen.
 */
public class LoginActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_login_activity);
    }

}
