/*
 * Tests the question detail screen as reached from the forum list, with one BackendServer for the
 * class. openFirstQuestion builds the list, waits for data, taps row 0 and builds the detail from
 * the intent the tap started; the reply tests reuse it together with answersOf. The default login
 * is a student other than the one who asked the first question, and in that case the answer button
 * is shown. The second test logs in as the asker to see the button hidden.
 */
package com.telletra.answer_question.activity;

import static com.telletra.answer_question.QaSupport.await;
import static com.telletra.answer_question.QaSupport.click;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.listOf;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.nextStarted;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.open;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.adapter.AnswerAdapter;
import com.telletra.CommonLibrary.bean.AnswerBean;
import com.telletra.answer_question.QaSupport;
import com.telletra.answer_question.R;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A question's detail, opened from its row in the forum list. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionDetailActivityTest {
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
    // another student than the one who asked the seeded question
    QaSupport.login(RuntimeEnvironment.getApplication(), server, "13800000003", "pass1234");
  }

  /** The forum list, its first row tapped, and the detail screen the row opens. */
  static AnswerQuestionDetailActivity openFirstQuestion() {
    ARouter.getInstance().build("/AnswerQuestionActivity/service").navigation();
    AnswerQuestionActivity list = open(AnswerQuestionActivity.class, nextStarted());
    // The list loads in the background, so the tap waits for at least one row of data.
    await(() -> !listOf(list).getData().isEmpty());
    click(row(list, 0).findViewById(R.id.rl_item));
    // The row's click started the detail. Its intent carries the question, which the screen reads
    // while it is being set up.
    return open(AnswerQuestionDetailActivity.class, nextStarted());
  }

  /**
   * The detail screen's answer list uses the same recyclerview_all id as the forum list.
   */
  static AnswerAdapter answersOf(Activity a) {
    return (AnswerAdapter) ((RecyclerView) a.findViewById(R.id.recyclerview_all)).getAdapter();
  }

  @Test
  public void showsQuestionPicturesAnswersAndOpensViewerAndReply() {
    AnswerQuestionDetailActivity a = openFirstQuestion();
    // The question fields are filled during setup from the intent extra; only the answers, which
    // come from the server, need the await below.
    assertEquals("函数的单调性怎么判断？", ((TextView) a.findViewById(R.id.tv_question_content)).getText().toString());
    assertEquals("数学", ((TextView) a.findViewById(R.id.tv_subject)).getText().toString());
    AnswerAdapter answers = answersOf(a);
    // The first question has exactly one answer on the backend.
    await(() -> answers.getData().size() == 1);
    assertEquals("可以用定义法或求导判断。", answers.getData().get(0).getContent());

    // the picture opens the image viewer with the question's pictures
    RecyclerView pictures = a.findViewById(R.id.recyclerview_question_picture);
    // The question has a picture, so the strip is shown and its row 0 can be tapped.
    assertEquals(View.VISIBLE, pictures.getVisibility());
    click(row(pictures, 0).findViewById(com.telletra.CommonLibrary.R.id.iv_picture));
    Intent viewer = nextStarted();
    assertEquals("me.nereo.multi_image_selector.activity.ScrollImagePagerActivity", viewer.getComponent().getClassName());
    ArrayList<String> urls = viewer.getStringArrayListExtra("image_urls");
    // The URL must start with this server's base URL and end in the picture's path. The first
    // argument is the failure message, so a mismatch prints the actual URL.
    assertTrue(urls.get(0), urls.get(0).startsWith(server.baseUrl()) && urls.get(0).endsWith("img/q1.png"));

    // answer button (someone else's question) -> an answer to the question
    assertEquals(View.VISIBLE, a.findViewById(R.id.rl_submit).getVisibility());
    click(a.findViewById(R.id.rl_submit));
    Intent answer = nextStarted();
    assertEquals(ReplyActivity.class.getName(), answer.getComponent().getClassName());
    // With a default of true, a missing extra would fail; false marks a plain answer rather than a
    // follow-up.
    assertFalse(answer.getBooleanExtra("isFromHuiFu", true));
    // problemId travels as a string; the first question's id is 1.
    assertEquals("1", answer.getStringExtra("problemId"));

    // an answer's reply button -> a follow-up to that answer
    click(row(a, 0).findViewById(com.telletra.CommonLibrary.R.id.tv_huifu));
    Intent followUp = nextStarted();
    assertEquals(ReplyActivity.class.getName(), followUp.getComponent().getClassName());
    // Default false here, so only an extra that is present and true passes.
    assertTrue(followUp.getBooleanExtra("isFromHuiFu", false));
    // The tapped answer is passed whole as answerData; its replyId of 1 is the answer the
    // follow-up will point to.
    assertEquals(1, ((AnswerBean.Data) followUp.getSerializableExtra("answerData")).getReplyId());
  }

  @Test
  public void ownQuestionHasNoAnswerButtonAndMissingQuestionIsReported() throws Exception {
    // Overrides the @Before login with the student who asked the first question.
    QaSupport.login(RuntimeEnvironment.getApplication(), server, "13800000001", "abc123");
    AnswerQuestionDetailActivity a = openFirstQuestion();
    assertEquals(View.GONE, a.findViewById(R.id.rl_submit).getVisibility());

    // Navigating the route with no extras opens the detail without a question; the screen then
    // shows a toast, and open does not fail.
    ARouter.getInstance().build("/AnswerQuestionDetailActivity/service").navigation();
    open(AnswerQuestionDetailActivity.class, nextStarted());
    assertEquals("问题数据为空", ShadowToast.getTextOfLatestToast());
  }
}
