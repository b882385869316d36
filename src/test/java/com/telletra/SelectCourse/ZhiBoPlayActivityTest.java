/*
 * Tests the live screen opened with the pull info for lesson 102 and its chat group. Text and
 * emoji messages typed in the screen must appear in the message list, and a group message
 * delivered as an EventBus event must be added too. A player error fired through every registered
 * observer must show the network error panel and exactly one tip dialog. An empty conversation id
 * must give a landscape player without chat, where sending fails with a toast.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.netease.neliveplayer.playerkit.sdk.LivePlayerObserver;
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean;
import com.telletra.CommonLibrary.utils.EventUtils;
import com.telletra.SelectCourse.activity.ZhiBoPlayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;
import android.content.pm.ActivityInfo;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ZhiBoPlayActivityTest extends CourseTestBase {

    /**
     * The conversation id comes from the live info's chat group, so the chat is tied to the same
     * group the backend reports.
     */
    private ZhiBoPlayActivity openLive() throws Exception {
        String token = login("13800000001", "abc123");
        ZhiBoInfoBean.Data info = new Gson().fromJson(
                post("api/course/check/getPullUrlById", token, "courseId", "102").get("data"), ZhiBoInfoBean.Data.class);
        return open(ARouter.getInstance().build("/ZhiBoPlayActivity/service")
                .withSerializable("videoInfo", info)
                .withString("mVideoTitle", "函数的单调性")
                .withString("conversationId", info.getChatGroupId())
                .withString("packageId", "1"));
    }

    @Test
    public void playsThePullUrlAndChatsInTheGroup() throws Exception {
        ZhiBoPlayActivity a = openLive();
        assertNotNull(a.getPlayer());
        // The pull URL from the backend must end in this lesson's live path; the message on
        // failure is the URL itself.
        assertTrue(a.getMVideoUrl(), a.getMVideoUrl().endsWith("/live/course102"));
        RecyclerView messages = a.findViewById(R.id.recyclerview_message);

        EditText input = a.findViewById(R.id.et_input_content);
        input.setText("老师好");
        tap(a.findViewById(R.id.rl_send));
        // A sent message adds one row, and the input is cleared after sending.
        waitFor("sent text", () -> messages.getAdapter().getItemCount() == 1);
        assertEquals("", input.getText().toString());

        tap(a.findViewById(R.id.iv_biaoqing));
        waitFor("emoji panel", () -> a.findViewById(R.id.recyclerView_emoji).getVisibility() == View.VISIBLE);
        RecyclerView emoji = a.findViewById(R.id.recyclerView_emoji);
        // The emoji panel has only just become visible, so the window is laid out again before its
        // first cell is looked up.
        layout(a);
        tap(emoji.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_emoji));
        // Tapping an emoji inserts its text into the input, so the following send has content.
        assertTrue(input.getText().length() > 0);
        tap(a.findViewById(R.id.rl_send));
        waitFor("sent emoji", () -> messages.getAdapter().getItemCount() == 2);

        // a message from the group arrives through the chat service
        EMMessage received = EMMessage.createTxtSendMessage("大家好", "100001");
        EventBus.getDefault().post(new EventUtils.MessageReceived(Collections.singletonList(received)));
        waitFor("received", () -> messages.getAdapter().getItemCount() == 3);
    }

    @Test
    public void networkErrorShowsTheRetryPanelAndTheTip() throws Exception {
        ZhiBoPlayActivity a = openLive();
        // the player hands its error to every observer the screen registered
        List<LivePlayerObserver> observers = ReflectionHelpers.getField(a.getPlayer(), "observers");
        for (LivePlayerObserver observer : observers) {
            observer.onError(-1002, 0);
            observer.onPlayError(a.getPlayer().getPlayerId(), -1002, 0, null);
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.neterr_lin).getVisibility());
        // The tip is waited for because it may appear after the error panel.
        waitFor("tip", () -> a.findViewById(R.id.tv_tip_content_1) != null);
        assertTrue(a.findViewById(R.id.rl_confirm).isShown());
        ArrayList<View> heading = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(heading, "网络连接异常", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one heading must exist, so the two error calls must not stack two tip dialogs.
        assertEquals(1, heading.size());
    }

    @Test
    public void withoutAConversationItPlaysFullScreenWithoutChat() throws Exception {
        String token = login("13800000001", "abc123");
        ZhiBoInfoBean.Data info = new Gson().fromJson(
                post("api/course/check/getPullUrlById", token, "courseId", "102").get("data"), ZhiBoInfoBean.Data.class);
        // The conversation id is empty here; the other extras match openLive.
        ZhiBoPlayActivity a = open(ARouter.getInstance().build("/ZhiBoPlayActivity/service")
                .withSerializable("videoInfo", info).withString("mVideoTitle", "函数的单调性")
                .withString("conversationId", "").withString("packageId", "1"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_full_screen).getVisibility());
        ((EditText) a.findViewById(R.id.et_input_content)).setText("hi");
        tap(a.findViewById(R.id.rl_send));
        // No waitFor is needed: tap already idles the looper, and the toast comes straight from
        // the send tap.
        assertEquals("发送失败，无效的会话Id", ShadowToast.getTextOfLatestToast());
    }
}
