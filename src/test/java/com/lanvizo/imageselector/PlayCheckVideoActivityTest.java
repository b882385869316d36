/*
 * Drives PlayCheckVideoActivity with a file path and its confirm button. A small file is returned
 * to the caller, while an oversized one is refused with a toast and the screen stays open. The
 * temporary folder gives each test a real file whose size the activity can read.
 */
package com.lanvizo.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayCheckVideoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Starts the activity on the file through the videourl extra and presses confirm at once, so
     * each test only checks the outcome.
     */
    private PlayCheckVideoActivity open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayCheckVideoActivity.class)
                .putExtra("videourl", video.getAbsolutePath());
        PlayCheckVideoActivity activity = Robolectric.buildActivity(PlayCheckVideoActivity.class, intent).setup().get();
        activity.findViewById(R.id.select_sure).performClick();
        return activity;
    }

    @Test
    public void confirmReturnsThePath() throws Exception {
        // newFile creates an empty file, well under the size limit.
        File video = folder.newFile("clip.mp4");
        PlayCheckVideoActivity activity = open(video);

        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals(video.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("videopath"));
    }

    @Test
    public void videoOver100MbIsRefused() throws Exception {
        File video = folder.newFile("long.mp4");
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            // 101 × 1024 × 1024 = 105,906,176 bytes, just past 100 MB; setLength sets the file to
            // that length, so only its size matters.
            f.setLength(101L * 1024 * 1024);
        }
        PlayCheckVideoActivity activity = open(video);

        assertFalse(activity.isFinishing());
        assertEquals("该视频超过100MB,暂不支持！", ShadowToast.getTextOfLatestToast());
    }
}
