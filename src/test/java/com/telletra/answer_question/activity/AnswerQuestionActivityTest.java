/*
 * Tests the forum list screen. One BackendServer serves every test of the class, and the student
 * is logged in before each test. Screens are reached by navigating an ARouter path and then
 * building the activity from the intent that navigation started, which also checks that the path
 * lands on the expected class. The static helpers here (open, nextStarted, listOf, row) are reused
 * by the detail, ask, my-questions and reply tests.
 */
package com.telletra.answer_question.activity;

import static com.telletra.answer_question.QaSupport.await;
import static com.telletra.answer_question.QaSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.adapter.AnswerQuestionAdapter;
import com.telletra.CommonLibrary.bean.AnswerQuestionBean;
import com.telletra.CommonLibrary.utils.EventUtils;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.answer_question.QaSupport;
import com.telletra.answer_question.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forum list, reached by its route; paging, refresh, row and buttons. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionActivityTest {
  /**
   * Shared by all tests of the class; replaced by a restarted server when a test stops it.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = QaSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    QaSupport.stopBackend(server);
  }

  @Before
  public void logIn() throws Exception {
    QaSupport.login(RuntimeEnvironment.getApplication(), server, "13800000001", "abc123");
  }

  /** Follows an ARouter path the way the app does and starts the screen it lands on. */
  static <T extends Activity> T open(Class<T> type, Intent routed) {
    // A null intent means the path started nothing. The class check then proves the path lands on
    // the expected screen.
    assertNotNull("route did not start a screen", routed);
    assertEquals(type.getName(), routed.getComponent().getClassName());
    // The routed intent is passed on, so its extras reach the activity.
    return Robolectric.buildActivity(type, routed).setup().get();
  }

  static Intent nextStarted() {
    // Each call takes one started intent off the application shadow's queue, so calls must follow
    // the starts in the same order.
    Application app = RuntimeEnvironment.getApplication();
    return shadowOf(app).getNextStartedActivity();
  }

  static AnswerQuestionAdapter listOf(Activity a) {
    return (AnswerQuestionAdapter) ((RecyclerView) a.findViewById(R.id.recyclerview_all)).getAdapter();
  }

  static View row(Activity a, int index) {
    return row((RecyclerView) a.findViewById(R.id.recyclerview_all), index);
  }

  /** A laid-out row of a list. */
  static View row(RecyclerView rv, int index) {
    // A detached RecyclerView has no size and lays out no children. Measuring it to exactly
    // 1080x4000 and laying it out creates the rows, so getChildAt(index) returns the index-th
    // visible row, or null when fewer fit.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 4000);
    return rv.getChildAt(index);
  }

  @Test
  public void listLoadsPagesOpensDetailMyQuestionsAndAsk() throws Exception {
    // Eleven questions on top of the one the backend already holds, twelve in all.
    for (int i = 1; i <= 11; i++) {
      QaSupport.post(server, "api/problem/check/student/publishPro", SpUtils.Companion.getSpToken(),
          "content", "问题" + i, "subjectId", "3", "subjectName", "英语", "studentName", "", "studentPhotoUrl", "");
    }
    ARouter.getInstance().build("/AnswerQuestionActivity/service").navigation();
    AnswerQuestionActivity a = open(AnswerQuestionActivity.class, nextStarted());
    AnswerQuestionAdapter adapter = listOf(a);
    // The first page holds 10 with the newest first, which is why item 0 is the eleventh question
    // posted.
    await(() -> adapter.getData().size() == 10);
    assertEquals("问题11", adapter.getData().get(0).getContent());

    // load more: page 2 is appended (11 new + 1 seeded = 12)
    a.onLoadMore(a.findViewById(R.id.refreshLayout));
    // Page 2 holds the remaining two, the last being the pre-existing question, which sorts
    // oldest.
    await(() -> adapter.getData().size() == 12);
    assertEquals("函数的单调性怎么判断？", adapter.getData().get(11).getContent());

    // a new question is shown after the refresh event the ask screen posts
    QaSupport.post(server, "api/problem/check/student/publishPro", SpUtils.Companion.getSpToken(),
        "content", "新问题", "subjectId", "1", "subjectName", "数学", "studentName", "", "studentPhotoUrl", "");
    EventBus.getDefault().post(new EventUtils.RefreshAnswerList());
    // The reload starts again from page 1, so the twelve rows drop back to ten, with the question
    // just posted at the top.
    await(() -> adapter.getData().size() == 10 && "新问题".equals(adapter.getData().get(0).getContent()));

    // a row opens the detail with its question
    click(row(a, 0).findViewById(R.id.rl_item));
    Intent detail = nextStarted();
    assertEquals(AnswerQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The row hands its whole question bean to the detail screen as the Serializable extra
    // questionData.
    assertEquals("新问题", ((AnswerQuestionBean.Data) detail.getSerializableExtra("questionData")).getContent());

    // The toolbar's right button opens My questions; the floating button opens Ask.
    click(a.findViewById(R.id.tv_toolbar_right));
    assertEquals(MyAskActivity.class.getName(), nextStarted().getComponent().getClassName());
    click(a.findViewById(R.id.rl_float_button_quiz));
    assertEquals(AskActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void failedFirstPageShowsErrorView() {
    ARouter.getInstance().build("/AnswerQuestionActivity/service").navigation();
    AnswerQuestionActivity a = open(AnswerQuestionActivity.class, nextStarted());
    AnswerQuestionAdapter adapter = listOf(a);
    // Waits for a successful first load, so the error view below can only come from the refresh.
    await(() -> adapter.getData().size() > 0);

    // the backend goes away: page 1 fails and the error view with its reload button replaces the list
    int port = server.port();
    server.stop();
    try {
      a.refresh();
      // The empty view only counts once it holds the reload button, which sets the error view
      // apart from other empty views.
      await(() -> adapter.getEmptyView() != null
          && adapter.getEmptyView().findViewById(com.telletra.CommonLibrary.R.id.tv_reload) != null);
      assertEquals(0, adapter.getData().size());
    } finally {
      // Restarted in finally, so later tests in the class get a working server even when the
      // assertions fail.
      server = BackendServer.start(port);
    }
  }
}
