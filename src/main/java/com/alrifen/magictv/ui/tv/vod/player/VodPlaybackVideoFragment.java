/*
 * Plays a film in a leanback video fragment. onCreate builds a MediaPlayerAdapter, wraps it in
 * transport-control glue hosted by this fragment, takes the title from the intent and then points
 * the adapter at the stream. onPause pauses it.
 */
package com.alrifen.magictv.ui.tv.vod.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.MediaPlayerAdapter;
import androidx.leanback.media.PlaybackTransportControlGlue;

/**
 * Plays the activity's "vodStreamUrl" extra with transport controls, titled with its "vodName".
 */
public class VodPlaybackVideoFragment extends VideoSupportFragment {

    private PlaybackTransportControlGlue<MediaPlayerAdapter> transportControlGlue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getActivity().getIntent();
        MediaPlayerAdapter playerAdapter = new MediaPlayerAdapter(getActivity());

        transportControlGlue = new PlaybackTransportControlGlue<>(getActivity(), playerAdapter);
        transportControlGlue.setHost(new VideoSupportFragmentGlueHost(this));
        transportControlGlue.setTitle(intent.getStringExtra("vodName"));
        // Asked before the source is set, so playback begins by itself once the source given below
        // is prepared.
        transportControlGlue.playWhenPrepared();

        playerAdapter.setDataSource(Uri.parse(intent.getStringExtra("vodStreamUrl")));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback so it does not go on while the screen is paused.
        transportControlGlue.pause();
    }
}
