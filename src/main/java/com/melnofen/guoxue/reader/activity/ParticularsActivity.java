/*
 * Shows the episode number as a Chinese numeral, e.g. position 9 reads 第 十 集, and plays the video
 * whose address came in the "videoUrl" extra, reusing VodPlayerActivity.play on this screen's own
 * VideoView.
 */
package com.melnofen.guoxue.reader.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnofen.guoxue.reader.R;
import com.melnofen.guoxue.reader.utils.MoneyUtils;
import com.melnofen.guoxue.reader.video.VodPlayerActivity;

/**
 * 三字经详情：第几集及其视频
 */
public class ParticularsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particulars);
        // position 从 0 开始，与列表一样从第一集编号
        int position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.tv_episode)).setText("第 " + MoneyUtils.toChinese(position + 1) + " 集");
        // The VideoView type is inferred from play's parameter, so video_view must be a VideoView.
        VodPlayerActivity.play(findViewById(R.id.video_view), getIntent().getStringExtra("videoUrl"));
    }
}
