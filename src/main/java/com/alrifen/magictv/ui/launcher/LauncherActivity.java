/*
 * Sends the app to its first screen and then closes itself. It saves the detected device type in
 * preferences. If the user is already signed in, it creates both API service sets and opens a
 * choose-screen activity; otherwise it opens a login activity. Type 0 gets the phone screens, and
 * types 1 and 2 get the TV ones.
 */
package com.alrifen.magictv.ui.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.ui.phone.choosescreen.PhoneChooseScreenActivity;
import com.alrifen.magictv.ui.phone.login.PhoneLoginActivity;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;
import com.alrifen.magictv.ui.tv.login.LoginActivity;
import com.alrifen.magictv.util.Utility;

public class LauncherActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        // These flags let any Context start the launcher and make it the root of a fresh task,
        // clearing whatever screens were open.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int deviceType = Utility.getDeviceType(this);
        NewTvAppApplication.getPreferencesHelper().setDeviceType(deviceType);
        Log.i("MagicTv", "launcher onCreate");
        // Device types: 0 = phone, 1 and 2 = TV
        if (NewTvAppApplication.getPreferencesHelper().getIsSigned()) {
            // Services are created only on the signed-in path, and before the next activity is
            // started.
            NewTvAppApplication.createApiServices();
            NewTvAppApplication.createSecondApiServices();
            switch (deviceType) {
                case 0:
                    PhoneChooseScreenActivity.start(this);
                    break;
                case 1:
                case 2:
                    ChooseScreenActivity.start(this);
                    break;
            }
        } else {
            switch (deviceType) {
                case 0:
                    PhoneLoginActivity.start(this);
                    break;
                case 1:
                case 2:
                    LoginActivity.start(this);
                    break;
            }

        }
        // This runs for every device type, so a value other than 0, 1 or 2 opens nothing and the
        // launcher just closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("MagicTv", "launcher onPause");
    }
}
