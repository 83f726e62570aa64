/*
 * Tests the TV player: play starts VodPlaybackActivity through its static start with an episode
 * carrying TITLE and URL. It then calls surfaceCreated by hand so playback can begin without a
 * real surface. The checks reach Robolectric's media player through the fragment's adapter, its
 * controls row and the glue that row holds.
 */
package com.alrifen.magictv.ui.tv;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.media.MediaPlayerAdapter;
import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.widget.PlaybackControlsRow;

import com.alrifen.magictv.data.uimodel.SeriesEpisodeUi;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;
import com.alrifen.magictv.ui.tv.vod.player.VodPlaybackActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV player. */
public class VodPlaybackTest extends TvTestBase {

    /**
     * Used both as the episode link and as the key of the media info that Robolectric's player
     * needs for that data source.
     */
    private static final String URL = "http://127.0.0.1/series/4031.mp4";
    private static final String TITLE = "Space Pals S01E01";

    @Test
    public void playsTheStreamUrlExtraWithTheNameAsTitle() {
        ActivityController<VodPlaybackActivity> player = play();
        VideoSupportFragment video = videoOf(player);
        // The player must have been given exactly the link from the episode.
        assertEquals(DataSource.toDataSource(URL), shadowOf(mediaPlayerOf(video)).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mediaPlayerOf(video)).getState());
        assertEquals(TITLE, glueOf(video).getTitle().toString());
        // The title must also be on screen, not only set on the glue.
        assertTrue("title not shown", showsText(video.getView(), TITLE));
    }

    @Test
    public void leavingThePlayerPausesIt() {
        ActivityController<VodPlaybackActivity> player = play();
        // Pausing the activity is expected to pause the media player.
        player.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mediaPlayerOf(videoOf(player))).getState());
    }

    /** Starts the player as a TV screen does, with a surface for the video. */
    private static ActivityController<VodPlaybackActivity> play() {
        // Without media info registered for the data source, Robolectric's player cannot prepare
        // it. The info gives a 60000 ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        SeriesEpisodeUi episode = new SeriesEpisodeUi();
        episode.setName(TITLE);
        episode.setLink(URL);
        VodPlaybackActivity.start(Robolectric.buildActivity(ChooseScreenActivity.class).setup().get(), episode);
        ActivityController<VodPlaybackActivity> player = openNext(VodPlaybackActivity.class);
        SurfaceView surface = videoOf(player).getSurfaceView();
        // Robolectric's SurfaceView never creates a surface by itself, so each registered callback
        // is told directly. The list is copied in case a callback adds or removes callbacks while
        // it runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Runs the posted work so the player gets from preparing to started before the checks.
        idle();
        return player;
    }

    private static VideoSupportFragment videoOf(ActivityController<VodPlaybackActivity> player) {
        // The activity places its VideoSupportFragment in the content container, so it is found by
        // that id.
        return (VideoSupportFragment) player.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @SuppressWarnings("unchecked")
    private static PlaybackTransportControlGlue<MediaPlayerAdapter> glueOf(VideoSupportFragment video) {
        // The glue is the item of the controls row at position 0 of the fragment's adapter.
        return (PlaybackTransportControlGlue<MediaPlayerAdapter>) ((PlaybackControlsRow) video.getAdapter().get(0)).getItem();
    }

    private static MediaPlayer mediaPlayerOf(VideoSupportFragment video) {
        return glueOf(video).getPlayerAdapter().getMediaPlayer();
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A matching text counts only if the view and all its ancestors are visible.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search stops at the first shown match. A hidden match does not stop it.
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
