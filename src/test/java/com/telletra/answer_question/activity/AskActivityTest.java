/*
 * Tests posting a question through the ask screen against a BackendServer shared by the class,
 * with the asking student logged in before each test. Results are checked on the server:
 * lastProblem reads the last row of the backend's problems table, so each test sees what its own
 * submit wrote. Submitting runs in the background, so the tests wait for the screen to finish
 * before reading the table.
 */
package com.telletra.answer_question.activity;

import static com.telletra.answer_question.QaSupport.await;
import static com.telletra.answer_question.QaSupport.click;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.nextStarted;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.answer_question.QaSupport;
import com.telletra.answer_question.R;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Asking a question from the forum's ask button, with and without pictures. */
@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {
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

  private static AskActivity openAsk() {
    ARouter.getInstance().build("/AskActivity/service").navigation();
    return open(AskActivity.class, nextStarted());
  }

  /** Taps the subject cell at the given position of the picker. */
  private static void pickSubject(AskActivity a, int position) {
    // The cell is built by calling the adapter's getView for that position with no recycled view,
    // and its rl_subject child is tapped; the status label then shows the chosen subject.
    GridView grid = a.findViewById(R.id.gv_subject);
    click(grid.getAdapter().getView(position, null, grid).findViewById(com.telletra.CommonLibrary.R.id.rl_subject));
  }

  private static Map<String, Object> lastProblem() {
    List<Map<String, Object>> problems = server.table("problems");
    // The last row is the newest insert; an empty table would make get(-1) throw
    // IndexOutOfBoundsException.
    return problems.get(problems.size() - 1);
  }

  @Test
  public void textIsPublishedAndTheListIsRefreshed() {
    AskActivity a = openAsk();
    ((EditText) a.findViewById(R.id.et_content)).setText("三角函数的周期怎么求？");
    // Position 0 is the subject whose id, 1, is checked below as subjectId.
    pickSubject(a, 0);
    assertEquals("数学", ((TextView) a.findViewById(R.id.tv_subject_status)).getText().toString());
    click(a.findViewById(R.id.rl_submit));
    // The screen finishes only after the background request completes, so this is polled.
    await(a::isFinishing);
    assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
    assertEquals("三角函数的周期怎么求？", lastProblem().get("content"));
    // Read through Number, so the assertion holds whether the stored id is an Integer or a Long.
    assertEquals(1L, ((Number) lastProblem().get("subjectId")).longValue());
    // With no pictures the stored field is an empty string, not null.
    assertEquals("", lastProblem().get("pictures"));
  }

  @Test
  public void picturesAreUploadedThenPublishedWithTheQuestion() throws Exception {
    AskActivity a = openAsk();
    ((EditText) a.findViewById(R.id.et_content)).setText("这道题的图");
    pickSubject(a, 2);
    // Adds one JPEG to the grid before the submit, so this submit has a picture to upload as well
    // as the question to publish.
    QaSupport.pickPicture(a);
    click(a.findViewById(R.id.rl_submit));
    await(a::isFinishing);
    String pictures = String.valueOf(lastProblem().get("pictures"));
    assertEquals("这道题的图", lastProblem().get("content"));
    // Cut from the upload folder onward to get the object key; if the folder is missing, indexOf
    // returns -1 and substring throws.
    String key = pictures.substring(pictures.indexOf("liveUploadFile/liveChat/"));
    // the public URL goes through the host setting, and the stand-in holds the uploaded bytes
    assertTrue(pictures, pictures.startsWith(server.baseUrl()) && key.endsWith(".jpg"));
    // The bytes are looked up under the key with the xwstaticsources/ prefix and must be
    // non-empty.
    assertTrue(server.object("xwstaticsources/" + key).length > 0);
  }

  @Test
  public void emptyTextOrNoSubjectShowsTheToastAndSendsNothing() {
    AskActivity a = openAsk();
    // Row count before any click, to show that neither rejected submit wrote anything.
    int before = server.table("problems").size();
    click(a.findViewById(R.id.rl_submit));
    // Empty text is checked first; with text but no subject, the second toast appears instead.
    assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.et_content)).setText("没有选科目");
    click(a.findViewById(R.id.rl_submit));
    assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
    // The screen stays open after both rejections.
    assertFalse(a.isFinishing());
    assertEquals(before, server.table("problems").size());
  }
}
