/*
 * Plays the local video whose path arrives in the "videourl" extra and lets the user either leave
 * or confirm that video. Confirming checks the file's size through the text from
 * StringCompat.getPrintSize. A file over 100 MB gets a toast and the screen stays open. Any other
 * file, or a missing one, has its path returned to the caller under "videopath" with result code
 * 2.
 */
package com.lanvizo.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import compat.StringCompat;

import java.io.File;

public class PlayCheckVideoActivity extends AppCompatActivity implements View.OnClickListener
{
    VideoView videoview;
    LinearLayout back_lin, select_sure;
    String videourl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playcheckvideolayout);
        // The same path feeds playback here and, on confirm, the File used for the size check and
        // the returned extra.
        videourl = getIntent().getStringExtra("videourl");
        videoview = findViewById(R.id.videoview);
        videoview.setVideoPath(videourl);
        back_lin = findViewById(R.id.back_lin);
        back_lin.setOnClickListener(this);
        select_sure = findViewById(R.id.select_sure);
        select_sure.setOnClickListener(this);
        // Playback begins as soon as the screen is built, with no user action needed.
        videoview.start();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.back_lin)
        {
            // Leaving this way sets no result, so the caller gets no "videopath" extra.
            finish();
        }
        else if (id == R.id.select_sure)
        {
            File file = new File(videourl);//如果文件不存在，file.exists()方法返回false
            // The size limit applies only to a file that exists; a missing file skips the check
            // and its path is still returned.
            if (file.exists())
            {
                String length = StringCompat.getPrintSize(file.length());
                // Only a size formatted with an MB suffix is checked, so sizes shown in other
                // units pass through unchecked.
                if (length.endsWith("MB"))
                {
                    // Parses the number before the suffix; for example "120.5MB" gives 120.5,
                    // which is over 100 and blocks the return.
                    float length_size = Float.parseFloat(length.substring(0, length.indexOf("MB")));
                    if (length_size > 100f) {
                        Toast.makeText(PlayCheckVideoActivity.this, "该视频超过100MB,暂不支持！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("videopath", videourl);
            setResult(2, intent);
            finish();
        }
    }
}
