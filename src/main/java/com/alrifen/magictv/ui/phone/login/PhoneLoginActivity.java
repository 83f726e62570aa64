/*
 * Hosts the login screen: onCreate only inflates phone_login_activity, and the static start method
 * opens this activity from any Context without passing extras.
 */
package com.alrifen.magictv.ui.phone.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.alrifen.magictv.R;

public class PhoneLoginActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_login_activity);
    }

}
