/*
 * Tests the reply screen in both modes the detail screen opens it in: an answer to the question
 * and a follow-up to one answer. Every test starts from openFirstQuestion, logged in as a student
 * who did not ask the question. Results are then checked in the backend's replies table and in the
 * detail screen's answer list, which updates while the detail stays open. The last test stops the
 * server so picture uploads fail, and restarts it on the same port afterwards.
 */
package com.telletra.answer_question.activity;

import static com.telletra.answer_question.QaSupport.await;
import static com.telletra.answer_question.QaSupport.click;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.nextStarted;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.open;
import static com.telletra.answer_question.activity.AnswerQuestionActivityTest.row;
import static com.telletra.answer_question.activity.AnswerQuestionDetailActivityTest.answersOf;
import static com.telletra.answer_question.activity.AnswerQuestionDetailActivityTest.openFirstQuestion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import backend.BackendServer;
import com.telletra.CommonLibrary.adapter.AnswerAdapter;
import com.telletra.CommonLibrary.bean.AnswerBean;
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

/** An answer to a question and a follow-up to an answer, from the detail screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {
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
    QaSupport.login(RuntimeEnvironment.getApplication(), server, "13800000003", "pass1234");
  }

  /**
   * Sets the text, then taps through the click helper, so the click guard lets repeated submits
   * through.
   */
  private static void submit(ReplyActivity reply, String text) {
    ((EditText) reply.findViewById(R.id.et_content)).setText(text);
    click(reply.findViewById(R.id.rl_submit));
  }

  @Test
  public void answerAndFollowUpArePublishedAndShownUnderTheQuestion() {
    AnswerQuestionDetailActivity detail = openFirstQuestion();
    AnswerAdapter answers = answersOf(detail);
    await(() -> answers.getData().size() == 1);

    // answer the question
    click(detail.findViewById(R.id.rl_submit));
    ReplyActivity reply = open(ReplyActivity.class, nextStarted());
    // Padded with spaces; the answer shown below has them trimmed.
    submit(reply, "  我的回答  ");
    await(reply::isFinishing);
    assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
    // The detail list, still open, picks up the new answer after the existing one, at index 1.
    await(() -> answers.getData().size() == 2);
    assertEquals("我的回答", answers.getData().get(1).getContent());

    // follow up on the teacher's answer: no picture grid, the quoted answer is shown
    click(row(detail, 0).findViewById(com.telletra.CommonLibrary.R.id.tv_huifu));
    ReplyActivity followUp = open(ReplyActivity.class, nextStarted());
    assertEquals(View.GONE, followUp.findViewById(R.id.ll_picture).getVisibility());
    assertEquals(View.VISIBLE, followUp.findViewById(R.id.tv_reply_to).getVisibility());
    submit(followUp, "为什么可以求导？");
    await(followUp::isFinishing);
    await(() -> answers.getData().size() == 3);
    // The third item is the follow-up, with the text of the answer it replies to copied in as its
    // source.
    AnswerBean.Data shown = answers.getData().get(2);
    assertEquals(2, shown.getType());
    assertEquals("可以用定义法或求导判断。", shown.getSourceReplyContent());

    // Index 2 is the third reply: the answer the backend already held, the answer posted above,
    // then the follow-up. sourceReplyId is compared through String.valueOf, so its stored number
    // type does not matter.
    List<Map<String, Object>> replies = server.table("replies");
    assertEquals("为什么可以求导？", replies.get(2).get("content"));
    assertEquals("1", String.valueOf(replies.get(2).get("sourceReplyId")));
  }

  @Test
  public void emptyTextShowsTheToastAndSendsNothing() {
    AnswerQuestionDetailActivity detail = openFirstQuestion();
    click(detail.findViewById(R.id.rl_submit));
    ReplyActivity reply = open(ReplyActivity.class, nextStarted());
    // Counted after the screen opens, so only the submit could change it.
    int before = server.table("replies").size();
    // Spaces only: after trimming, the text counts as empty.
    submit(reply, "   ");
    assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
    assertFalse(reply.isFinishing());
    assertEquals(before, server.table("replies").size());
  }

  @Test
  public void everyFailedPictureUploadIsReported() throws Exception {
    AnswerQuestionDetailActivity detail = openFirstQuestion();
    click(detail.findViewById(R.id.rl_submit));
    ReplyActivity reply = open(ReplyActivity.class, nextStarted());
    // A picture is needed so the submit has an upload step that can fail.
    QaSupport.pickPicture(reply);

    // the upload fails (stand-in gone): spinner down and a toast, on the second try as well
    int port = server.port();
    server.stop();
    try {
      for (int i = 1; i <= 2; i++) {
        // Counting toasts lets the wait end on a new toast; checking the text alone would already
        // pass after the first round.
        int toasts = ShadowToast.shownToastCount();
        submit(reply, "看图");
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
      }
    } finally {
      server = BackendServer.start(port);
    }
    // The screen stays open after both failed tries.
    assertFalse(reply.isFinishing());
  }
}
