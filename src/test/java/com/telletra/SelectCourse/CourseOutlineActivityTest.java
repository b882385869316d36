/*
 * Drives CourseOutlineActivity through routing and checks which screen each outline row launches.
 * Helpers inherited from CourseTestBase log in, open routes, poll with waitFor, tap rows and read
 * launched intents. The shared started field caches the first launched intent, so a test must
 * clear it before expecting another launch.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.bean.PlayBackInfoBean;
import com.telletra.SelectCourse.activity.CourseOutlineActivity;

import java.util.List;

import android.view.View;
import org.junit.Test;

public class CourseOutlineActivityTest extends CourseTestBase {

    /**
     * The package id is sent as a string extra, so the long is concatenated onto an empty string.
     */
    private CourseOutlineActivity openOutline(long packageId) throws Exception {
        return open(ARouter.getInstance().build("/CourseOutlineActivity/service").withString("packageId", "" + packageId));
    }

    @Test
    public void lessonsListedAndReplayOpensThePlayer() throws Exception {
        login("13800000001", "abc123");
        CourseOutlineActivity a = openOutline(1);
        RecyclerView list = a.findViewById(R.id.recyclerview_course);
        // The outline loads asynchronously; the first test expects four rows for package 1.
        waitFor("outline", () -> list.getAdapter().getItemCount() == 4);
        // the free lesson with a replay shows the replay entry
        tap(row(list, 0, R.id.rl_backview_button, a));
        // The poll goes through shadowNext, so the intent it finds is cached in started and is not
        // consumed again by the next check.
        waitFor("playback info", () -> shadowNext() != null);
        Intent next = started;
        assertEquals("com.telletra.SelectCourse.activity.PlayBackActivity", next.getComponent().getClassName());
        assertEquals(1, ((List<PlayBackInfoBean.Data>) next.getSerializableExtra("videoInfo")).size());

        // the free sub-lesson of the third lesson opens its live class
        started = null;
        // Row 2 holds a nested list of sub-lessons; its first child's join button must be visible
        // before it is tapped.
        RecyclerView children = (RecyclerView) row(list, 2, R.id.item_recyview, a);
        View join = children.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_click_button);
        assertEquals(View.VISIBLE, join.getVisibility());
        tap(join);
        waitFor("live info", () -> shadowNext() != null);
        assertEquals("com.telletra.SelectCourse.activity.ZhiBoPlayActivity", started.getComponent().getClassName());
    }

    @Test
    public void liveEntryOpensTheLiveScreenWithItsChatGroup() throws Exception {
        login("13800000001", "abc123");
        CourseOutlineActivity a = openOutline(2);
        RecyclerView list = a.findViewById(R.id.recyclerview_course);
        waitFor("outline", () -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0, R.id.rl_click_button, a));
        waitFor("live info", () -> shadowNext() != null);
        assertEquals("com.telletra.SelectCourse.activity.ZhiBoPlayActivity", started.getComponent().getClassName());
        assertEquals("100002", started.getStringExtra("conversationId"));
    }

    private Intent started;

    /**
     * Called repeatedly by waitFor, it fetches a launched intent only until one is found, then
     * keeps returning that same intent.
     */
    private Intent shadowNext() {
        if (started == null) started = nextStarted();
        return started;
    }

    @Test
    public void incompleteProfileAsksToFillItIn() throws Exception {
        login("13800000001", "abc123");
        // Clearing the school value makes the profile incomplete, so the live entry should show
        // the fill-in prompt instead of launching.
        put("school", "");
        CourseOutlineActivity a = openOutline(2);
        RecyclerView list = a.findViewById(R.id.recyclerview_course);
        waitFor("outline", () -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0, R.id.rl_click_button, a));
        View goFill = a.getWindow().getDecorView().findViewById(R.id.rl_go_fill);
        assertEquals(true, goFill != null && goFill.isShown());
        // A null result shows that no activity was started while the prompt was displayed.
        assertEquals(null, nextStarted());
    }
}
