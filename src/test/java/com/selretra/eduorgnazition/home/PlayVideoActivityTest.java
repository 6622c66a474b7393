/*
 * Checks the player screen. A relative videoUrl extra is joined to the server root and handed to
 * the VideoView, which is started, and isAudio sets the audio title. With no extras, a toast
 * reports a bad address.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.PlayVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class PlayVideoActivityTest extends VideoScreenTest {

    @Test
    public void courseFileIsPlayedFromTheServer() throws Exception {
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("videoUrl", "/upload/video/vc4.mp3").putExtra("isAudio", true)).setup().get();
        assertEquals("音频播放", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video_view));
        // The server root ends in /skl, and the extra's path is appended to it unchanged.
        assertEquals("http://203.0.113.10:8080/skl/upload/video/vc4.mp3", video.getVideoURIString());
        // START means playback was started after the URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void missingAddressIsTold() throws Exception {
        Robolectric.buildActivity(PlayVideoActivity.class).setup();
        // With no extras the screen reports a bad address instead of playing.
        assertTrue(waitFor(() -> "错误的播放地址".equals(ShadowToast.getTextOfLatestToast())));
    }
}
