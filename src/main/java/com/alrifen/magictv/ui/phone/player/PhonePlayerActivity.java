/*
 * start() packs a type, a stream url, an id and a list position into the intent. onCreate takes
 * the url from the intent, hides the status bar and the action bar, and plays the url in a
 * VideoView.
 */
package com.alrifen.magictv.ui.phone.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.VideoView;

import com.alrifen.magictv.R;

/**
 * Plays one stream url full screen. The type (0 live, 1 film), id and position ride along in the
 * extras.
 */
public class PhonePlayerActivity extends AppCompatActivity {

    public static final String TYPE_KEY = "type";
    public static final String URL_KEY = "url";
    public static final String ID_KEY = "id";
    public static final String POSITION_KEY = "position";

    public static void start(Context context, int type, String url, int id, int position) {
        Intent intent = new Intent(context, PhonePlayerActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(ID_KEY, id);
        intent.putExtra(POSITION_KEY, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; the action bar is handled on its own below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getSupportActionBar returns null when the theme has no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.phone_player_activity);

        String url = getIntent().getStringExtra(URL_KEY);
        Log.i("MagicTv", "playing " + url);
        VideoView videoView = findViewById(R.id.phone_player_video_view);
        // start() may run before the stream is prepared; VideoView begins playing once preparation
        // finishes.
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
