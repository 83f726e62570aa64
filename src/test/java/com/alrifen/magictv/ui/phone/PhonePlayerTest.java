/*
 * Checks that the phone player, opened through its static start helper from a bare host activity,
 * loads the URL it was given into its VideoView, starts playing it, and runs full screen with the
 * action bar hidden. The helper only starts an intent; next then builds the player from that
 * intent.
 */
package com.alrifen.magictv.ui.phone;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.VideoView;

import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.phone.player.PhonePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone player, opened by its own start. */
public class PhonePlayerTest extends PhoneTestBase {

    @Test
    public void playsTheUrlItWasGivenFullScreen() {
        // The URL uses the local panel's port, and the test later checks that the video view got
        // this exact string.
        String url = "http://127.0.0.1:" + panel.getPort() + "/movie/demo/demo123/1001.mp4";
        // The other int arguments are passed as they stand.
        PhonePlayerActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 1, url, -1, 0);
        PhonePlayerActivity player = next(PhonePlayerActivity.class).get();

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.phone_player_video_view));
        assertEquals(url, video.getVideoURIString());
        // ShadowVideoView.START means start() was called on the view after its URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The full-screen flag is tested by masking, because the window's flags hold other bits as
        // well.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(player.getSupportActionBar().isShowing());
    }
}
