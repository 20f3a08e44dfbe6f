/*
 * Plays the video named by the "videoUrl" extra in its own layout through play, which
 * ParticularsActivity also calls.
 */
package com.melnofen.guoxue.reader.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnofen.guoxue.reader.R;

/**
 * 播放 "videoUrl" 指向的视频
 */
public class VodPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player);
        play(this.findViewById(R.id.video_view), getIntent().getStringExtra("videoUrl"));
    }

    /**
     * Attaches playback controls, sets the source and calls start, which VideoView holds until the
     * source is prepared.
     */
    public static void play(VideoView videoView, String videoUrl) {
        videoView.setMediaController(new MediaController(videoView.getContext()));
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }
}
