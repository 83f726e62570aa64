/*
 * Starts full-screen playback of one movie or series episode. Each start overload puts a display
 * name under "vodName" and a stream URL under "vodStreamUrl" in the intent. onCreate then places a
 * VodPlaybackVideoFragment over the whole content area.
 */
package com.alrifen.magictv.ui.tv.vod.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi;
import com.alrifen.magictv.data.uimodel.VodUi;
import com.alrifen.magictv.util.Utility;

public class VodPlaybackActivity extends FragmentActivity  {
    VodPlaybackVideoFragment vodPlaybackVideoFragment;

    public static void start(Context context, VodUi vodUi) {
        Intent vodPlaybackIntent = new Intent(context, VodPlaybackActivity.class);
        vodPlaybackIntent.putExtra("vodName", vodUi.getName());
        // A movie's URL is built from the VodUi by Utility.generateVideoUrl, while an episode
        // below passes its own link unchanged.
        vodPlaybackIntent.putExtra("vodStreamUrl", Utility.generateVideoUrl(vodUi));
        context.startActivity(vodPlaybackIntent);
    }

    public static void start(Context context, SeriesEpisodeUi episodeUi) {
        Intent vodPlaybackIntent = new Intent(context, VodPlaybackActivity.class);
        vodPlaybackIntent.putExtra("vodName", episodeUi.getName());
        vodPlaybackIntent.putExtra("vodStreamUrl", episodeUi.getLink());
        context.startActivity(vodPlaybackIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the media playback fragment
        if (savedInstanceState == null) {
            // On recreation savedInstanceState is non-null and the fragment manager restores the
            // existing player, so adding one here would stack a second player. In that case this
            // field stays null.
            vodPlaybackVideoFragment = new VodPlaybackVideoFragment();

            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, vodPlaybackVideoFragment)
                    .commit();
        }
    }
}
