/*
 * Drives the replay player over a two-part playlist built from the backend's replay URLs.
 * Robolectric's media shadows give each part a one-second duration and a frame, and the surface
 * callbacks are fired by hand because the system never creates the surface here. The tests check
 * that playback starts on the chosen part and that completion moves to the next part or closes the
 * screen after the last. They also check that the drawer switches parts, that marking uploads a
 * frame and saves a mark on the server, and that the speed button cycles. Playback time is
 * advanced through the paused main looper's clock.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telletra.CommonLibrary.bean.PlayBackInfoBean;
import com.telletra.SelectCourse.activity.PlayBackActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class PlayBackActivityTest extends CourseTestBase {

    /**
     * Kept so the tests can compare the screen's videoUrl with each part's URL.
     */
    private ArrayList<PlayBackInfoBean.Data> parts;

    /**
     * selected is the index of the part to preselect; -1 preselects none, and the screen then
     * starts at part 0.
     */
    private PlayBackActivity openPlayBack(int selected) throws Exception {
        String token = login("13800000001", "abc123");
        // a two-part playlist: the replays of lessons 104 and 101
        parts = new ArrayList<>();
        for (String lesson : new String[] {"104", "101"}) {
            // Each lesson's replay list is appended in order, so lesson 104's parts come before
            // lesson 101's.
            parts.addAll(new Gson().<ArrayList<PlayBackInfoBean.Data>>fromJson(
                    post("api/course/check/getLookBackUrl", token, "courseId", lesson).get("data"),
                    new TypeToken<ArrayList<PlayBackInfoBean.Data>>() { }.getType()));
        }
        for (PlayBackInfoBean.Data p : parts) {
            // each part is a one-second video with one frame
            DataSource ds = DataSource.toDataSource(p.getCoursePartUrl(), new HashMap<String, String>());
            // A duration of 1000 ms means idling the looper for 2 seconds runs past the end of a
            // part.
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
            ShadowMediaMetadataRetriever.addFrame(ds, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
        if (selected >= 0) parts.get(selected).setSelect(true);
        PlayBackActivity a = open(ARouter.getInstance().build("/PlayBackActivity/service")
                .withSerializable("videoInfo", parts)
                .withString("mVideoTitle", "三角函数入门")
                .withString("packageId", "1"));
        // Called after open so the player attaches once the screen has registered its surface
        // callbacks.
        surfaceCreated(a);
        return a;
    }

    /** The system's part: the player's surface comes up (again after the screen hid and showed it). */
    private static void surfaceCreated(PlayBackActivity a) {
        SurfaceView surface = a.findViewById(R.id.surfaceView);
        // Every registered callback gets the holder, then the looper is idled so work posted on
        // surface creation runs.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(PlayBackActivity a) {
        // Read by reflection; it is the index into videoInfo of the part playing now.
        return ReflectionHelpers.<Integer>getField(a, "currentPlayPosition");
    }

    @Test
    public void playsTheChosenPartAndLeavesAfterTheLast() throws Exception {
        PlayBackActivity a = openPlayBack(1);
        assertEquals(1, position(a));
        assertEquals(parts.get(1).getCoursePartUrl(), ReflectionHelpers.getField(a, "videoUrl"));
        assertNotNull(a.getMMediaPlayer());
        waitFor("playing", () -> a.getMMediaPlayer().isPlaying());
        // Two seconds passes the one-second part; completing the last part finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.isFinishing());
    }

    @Test
    public void switchesPartsAndPlaysTheNextAfterCompletion() throws Exception {
        PlayBackActivity a = openPlayBack(-1);
        assertEquals(0, position(a));
        waitFor("playing", () -> a.getMMediaPlayer() != null && a.getMMediaPlayer().isPlaying());
        // Completing part 0 moves to part 1 and marks it selected in the screen's list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // completion moved on to the next part
        assertEquals(1, position(a));
        assertEquals(parts.get(1).getCoursePartUrl(), ReflectionHelpers.getField(a, "videoUrl"));
        assertTrue(a.videoInfo.get(1).isSelect());

        // the drawer switches back to part 0
        RecyclerView grid = a.findViewById(R.id.recyclerView_video);
        // A tap on the drawer's first cell switches straight back to part 0.
        tap(row(grid, 0, R.id.ll_video_num, a));
        assertEquals(0, position(a));
        assertEquals(parts.get(0).getCoursePartUrl(), ReflectionHelpers.getField(a, "videoUrl"));
    }

    @Test
    public void markUploadsTheFrameAndSavesTheMark() throws Exception {
        PlayBackActivity a = openPlayBack(0);
        int before = server.table("marks").size();
        waitFor("playing", () -> a.getMMediaPlayer().isPlaying());
        // pause on a frame, then mark it
        tap(a.findViewById(R.id.iv_pause));
        // getCurrentPosition is in milliseconds, while retriever frames are keyed in microseconds,
        // hence the frame at at * 1000.
        long at = a.getMMediaPlayer().getCurrentPosition();
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(parts.get(0).getCoursePartUrl(), new HashMap<String, String>()),
                at * 1000, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        tap(a.findViewById(R.id.mareked));
        waitFor("mark saved", () -> server.table("marks").size() == before + 1);
        Map<String, Object> mark = server.table("marks").get(before);
        assertTrue(String.valueOf(mark.get("imgUrl")), String.valueOf(mark.get("imgUrl")).contains("xwmark/mark/"));
        // Keeps the part from "xwmark/mark/" up to any query, e.g. ".../b/xwmark/mark/a.jpg?s=1"
        // gives "xwmark/mark/a.jpg", the key the image was stored under.
        String key = String.valueOf(mark.get("imgUrl")).replaceAll("^.*?(xwmark/mark/[^?]*).*$", "$1");
        assertNotNull(server.object(key));
        // the app has its answer (it clears the capture folder), so nothing of it is left for the next test
        waitFor("capture cleared", () -> !new java.io.File(android.os.Environment.getExternalStorageDirectory(), "xwmark/mark").exists());
    }

    @Test
    public void speedCycles() throws Exception {
        PlayBackActivity a = openPlayBack(0);
        TextView speed = a.findViewById(R.id.tv_speed);
        String seen = speed.getText().toString();
        // Three taps starting from 1X must pass through 1.5X and 2X and wrap back to 1X.
        for (int i = 0; i < 3; i++) {
            tap(a.findViewById(R.id.rl_speed));
            seen += ">" + speed.getText();
        }
        assertEquals("1X>1.5X>2X>1X", seen);
    }
}
