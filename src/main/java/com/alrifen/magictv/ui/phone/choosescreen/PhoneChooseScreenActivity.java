/*
 * Shows the phone_choose_screen_activity layout and offers start() to open it from a Context. Its
 * only other work is a call on the application's shared data view model when it is destroyed.
 */
package com.alrifen.magictv.ui.phone.choosescreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;

public class PhoneChooseScreenActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneChooseScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_choose_screen_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model comes from the application class, so it is shared rather than owned by
        // this activity, and onPause is called on it each time this activity is destroyed.
        NewTvAppApplication.getDataViewModel().onPause();
    }
}
