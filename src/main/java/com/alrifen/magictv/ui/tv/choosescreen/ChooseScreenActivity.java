/*
 * start() launches this screen with no extras. onCreate inflates the layout and wires two click
 * listeners, each handing off to the target activity's own start(). The series start() also begins
 * loading its main categories before it launches.
 */
package com.alrifen.magictv.ui.tv.choosescreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.tv.series.serieschoosescreen.SeriesChooseScreenActivity;
import com.alrifen.magictv.ui.tv.vod.view.VodMainActivity;

/**
 * TV home: one button opens the films, the other the series.
 */
public class ChooseScreenActivity extends FragmentActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_screen_activity);

        findViewById(R.id.choose_films_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ChooseScreenActivity.this is needed because plain this refers to the listener.
                VodMainActivity.start(ChooseScreenActivity.this);
            }
        });

        findViewById(R.id.choose_series_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call starts the series main-category load in the data view model before the
                // series screen opens.
                SeriesChooseScreenActivity.start(ChooseScreenActivity.this);
            }
        });
    }
}
