/*
 * Tests the my-questions screen with a student who has asked nothing yet. The screen first shows
 * the empty view. After that student posts a question and the list refreshes, exactly that one
 * question appears, although the forum also holds another student's question. Login happens inside
 * the test rather than in @Before, and one BackendServer serves the class.
 */
package com.telletra.answer_question.activity;

import static com.telletra.answer_question.QaSupport.await;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.listOf;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.nextStarted;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.adapter.AnswerQuestionAdapter;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.answer_question.QaSupport;
import com.telletra.answer_question.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My questions, reached by its route: only the student's own questions. */
@RunWith(RobolectricTestRunner.class)
public class MyAskActivityTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = QaSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    QaSupport.stopBackend(server);
  }

  @Test
  public void showsTheEmptyViewThenOnlyTheStudentsOwnQuestions() throws Exception {
    // This student has no questions yet, which is why the empty view is expected.
    QaSupport.login(RuntimeEnvironment.getApplication(), server, "13800000003", "pass1234");
    ARouter.getInstance().build("/MyAskActivity/service").navigation();
    MyAskActivity a = open(MyAskActivity.class, nextStarted());
    assertEquals("我的提问", ((TextView) a.findViewById(R.id.tv_toolbar_center)).getText().toString());
    AnswerQuestionAdapter adapter = listOf(a);
    // The empty view appears once the first, empty page has arrived; its iv_empty image marks it
    // as the empty state rather than the error view with its reload button.
    await(() -> adapter.getEmptyView() != null);
    assertNotNull(adapter.getEmptyView().findViewById(R.id.iv_empty));

    // the forum holds the seeded question of another student; only the own one is listed
    QaSupport.post(server, "api/problem/check/student/publishPro", SpUtils.Companion.getSpToken(),
        "content", "我的问题", "subjectId", "4", "subjectName", "物理", "studentName", "", "studentPhotoUrl", "");
    // Reloads from page 1 after the post. A size of exactly 1 shows that the other student's
    // question is left out.
    a.refresh();
    await(() -> adapter.getData().size() == 1);
    assertEquals("我的问题", adapter.getData().get(0).getContent());
  }
}
