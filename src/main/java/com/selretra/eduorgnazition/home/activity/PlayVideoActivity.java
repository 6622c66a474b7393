/*
 * Plays a course video or audio from a URL passed in the launch intent, using a VideoView with the
 * standard media controls. start packs the URL and an audio flag into extras. initDatas reads them
 * back, sets the title for audio, and completes a relative path against a fixed server base before
 * playback starts.
 */
package com.selretra.eduorgnazition.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 播放视频或音频课程
 */
public class PlayVideoActivity extends BaseActivity {
    private VideoView videoView;
    private TextView tv_title;

    /**
     * @param videoUrl 播放地址
     * @param isAudio  是否音频课程
     */
    public static void start(Context context, String videoUrl, boolean isAudio) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("isAudio", isAudio);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_play_video);
        videoView = (VideoView) findViewById(R.id.video_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initDatas() {
        // The audio flag only changes the title text; audio and video both go through the same
        // VideoView.
        if (getBooleanExtra("isAudio")) {
            tv_title.setText("音频播放");
        }
        String videoUrl = getStringExtra("videoUrl");
        if (videoUrl == null) {
            toastUtils("错误的播放地址");
            return;
        }
        // Any URL that begins with http, https included, is kept as it is. Anything else, such as
        // /res/a.mp4, gets the server base put in front of it.
        if (!videoUrl.startsWith("http")) {
            videoUrl = "http://203.0.113.10:8080/skl" + videoUrl;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }
}
