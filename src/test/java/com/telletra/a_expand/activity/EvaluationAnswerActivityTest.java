/*
 * Takes, hands in and reviews test papers on EvaluationAnswerActivity against a fresh backend per
 * test, and checks what reaches the server's testRecords table. Screens are built from an Intent
 * with the same extras the paper list sends, and each step waits on the asynchronous load, upload
 * or submit before it asserts. The main looper is advanced by hand to drive the answer countdown.
 * Picture answers go through the OpenPicture popup and a faked gallery result, and page() forces a
 * layout so that the ViewHolder of the question shown is bound before it is used.
 */
package com.telletra.a_expand.activity;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.await;
import static com.telletra.a_expand.ExpandTestSupport.login;
import static com.telletra.a_expand.ExpandTestSupport.startBackend;
import static com.telletra.a_expand.ExpandTestSupport.useBackendHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.telletra.CommonLibrary.R;
import com.telletra.a_expand.adapter.AnswerQuestionAdapter;
import com.telletra.a_expand.bean.DoubleAnswerbean;
import com.telletra.a_expand.utils.OpenPicture;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import tools.ButtonFastpoint;

/** Take, hand in and review a test paper, with the photo picker. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationAnswerActivityTest {
  /**
   * The answer-card button, used twice in the answer-card test.
   */
  private static final int A = com.telletra.a_expand.R.id.answercard;
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = startBackend();
    login(server, "13800000001", "abc123");
    // The static click time outlives a single test, so it is zeroed to keep clicks from earlier
    // tests from affecting this one.
    ReflectionHelpers.setStaticField(ButtonFastpoint.class, "lastClickTime", 0L);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @BeforeClass
  public static void pointAtBackend() {
    useBackendHost();
  }

  @AfterClass
  public static void clearHost() {
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  /** The answer screen as the paper list opens it. */
  private EvaluationAnswerActivity openPaper(String paperId, String name, String duration, String state) {
    // Carries the full set of extras the list passes. Duration is in minutes as a string, and
    // state "0" means taking the paper, "2" means reviewing a marked one.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationAnswerActivity.class)
        .putExtra("paperId", paperId).putExtra("paperName", name).putExtra("examOpenTime", "")
        .putExtra("subjectId", "1").putExtra("testDuration", duration).putExtra("testState", state);
    // setup() takes the activity through create, start and resume, so the question request is
    // already sent when this returns.
    return Robolectric.buildActivity(EvaluationAnswerActivity.class, intent).setup().get();
  }

  private static List<DoubleAnswerbean> questions(Activity screen) {
    RecyclerView rcy = screen.findViewById(com.telletra.a_expand.R.id.questions_rcy);
    // Reads the adapter's backing list, which stays null until the questions arrive. That is why
    // awaitQuestions checks for null before it reads the size.
    return ((AnswerQuestionAdapter) rcy.getAdapter()).getData();
  }

  private static void awaitQuestions(Activity screen, int n) {
    await(() -> questions(screen) != null && questions(screen).size() == n);
  }

  /** Lays the screen out again (the question pager shows one page at a time). */
  private static View page(Activity screen, int position) {
    // An exact 480x800 measure and layout makes the RecyclerView bind the page now shown. Without
    // it, findViewHolderForAdapterPosition can return null for a page that was just paged to.
    View decor = screen.getWindow().getDecorView();
    decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, 480, 800);
    RecyclerView rcy = screen.findViewById(com.telletra.a_expand.R.id.questions_rcy);
    return rcy.findViewHolderForAdapterPosition(position).itemView;
  }

  private static void choose(View page, int option) {
    GridView grid = page.findViewById(com.telletra.a_expand.R.id.option_gridview);
    // The position and id are both the option index, so 0 is A, 1 is B and so on, as the callers'
    // notes show.
    grid.performItemClick(null, option, option);
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private Map<String, Object> record(String paperId) {
    // A linear scan of the backend table. It returns null when the paper was never handed in,
    // which the timeout test relies on.
    for (Map<String, Object> r : server.table("testRecords")) if (paperId.equals(r.get("paperId"))) return r;
    return null;
  }

  @Test
  public void answersChoicesHandsInAndReviewsTheScore() {
    EvaluationAnswerActivity screen = openPaper("P1", "函数单元测试", "30", "0");
    awaitQuestions(screen, 2);
    choose(page(screen, 0), 1); // B
    // Moves to the next question. On the last question the same button turns into hand-in.
    screen.findViewById(com.telletra.a_expand.R.id.next_qus).performClick();
    assertEquals("第2题", text(screen, com.telletra.a_expand.R.id.currentquestion));
    assertEquals("提  交", text(screen, com.telletra.a_expand.R.id.next_qus));
    choose(page(screen, 1), 2); // C
    choose(page(screen, 1), 0); // A
    // Tapping C and then A gives "[A, C]", so the multiple-choice answer list is kept in option
    // order, not tap order.
    assertEquals("[A, C]", questions(screen).get(1).getAnswerList().toString());

    screen.findViewById(com.telletra.a_expand.R.id.next_qus).performClick();
    // The latest dialog is the confirm dialog that the hand-in tap just opened.
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertEquals("确定要提交吗？", text(confirm, com.telletra.a_expand.R.id.ignore_tv));
    confirm.findViewById(com.telletra.a_expand.R.id.conmit_tv).performClick();
    await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(View.VISIBLE, screen.findViewById(com.telletra.a_expand.R.id.hasanswerrel).getVisibility());
    // With choice answers only, the server marks the paper at once: state 2 and the score "10",
    // stored as a string.
    assertEquals(2L, ((Number) record("P1").get("state")).longValue());
    assertEquals("10", record("P1").get("score"));

    screen.findViewById(com.telletra.a_expand.R.id.back_listview).performClick();
    // Going back returns result 1001 with the paperId of the paper just handed in.
    assertEquals(1001, shadowOf(screen).getResultCode());
    assertEquals("P1", shadowOf(screen).getResultIntent().getStringExtra("paperId"));

    // reviewing: the score, then the paper with the answers
    EvaluationAnswerActivity review = openPaper("P1", "函数单元测试", "30", "2");
    await(() -> "10".equals(text(review, com.telletra.a_expand.R.id.score)));
    assertEquals(View.VISIBLE, review.findViewById(com.telletra.a_expand.R.id.checkfenshurel).getVisibility());
    review.findViewById(com.telletra.a_expand.R.id.see_resion).performClick();
    assertEquals(View.VISIBLE, review.findViewById(com.telletra.a_expand.R.id.noanswerrel).getVisibility());
    View first = page(review, 0);
    assertTrue(((TextView) first.findViewById(com.telletra.a_expand.R.id.result_tv)).getText().toString().contains("恭喜你答对了"));
  }

  @Test
  public void theAnswerCardJumpsAndHandsInAnUnfinishedPaper() {
    EvaluationAnswerActivity screen = openPaper("P1", "函数单元测试", "30", "0");
    awaitQuestions(screen, 2);
    screen.findViewById(A).performClick();
    Dialog card = ShadowDialog.getLatestDialog();
    GridView grid = card.findViewById(com.telletra.a_expand.R.id.answercard_grid);
    // Choosing cell 1 on the answer card jumps to the second question and closes the card.
    grid.performItemClick(null, 1, 1);
    assertFalse(card.isShowing());
    assertEquals("第2题", text(screen, com.telletra.a_expand.R.id.currentquestion));
    assertEquals("提  交", text(screen, com.telletra.a_expand.R.id.next_qus));

    screen.findViewById(A).performClick();
    // Hands in from the card itself while the question is still unanswered.
    ShadowDialog.getLatestDialog().findViewById(com.telletra.a_expand.R.id.submit_tv).performClick();
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertEquals("你还有未答完的题目，确定要\n提交吗？", text(confirm, com.telletra.a_expand.R.id.ignore_tv));
    confirm.findViewById(com.telletra.a_expand.R.id.conmit_tv).performClick();
    // With nothing answered the server stores the score "0". The record is awaited first and then
    // the toast.
    await(() -> record("P1") != null && "0".equals(record("P1").get("score")));
    await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    // Moves time 31 minutes forward, past the 30-minute limit. The time text never reaching the
    // end label shows that the countdown stopped at hand-in.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
    assertNotEquals("作答结束", text(screen, com.telletra.a_expand.R.id.time_tv));
  }

  @Test
  public void atTimeOutTheDialogOffersHandInAndIgnoreClosesIt() {
    // A one-minute limit, so 61 seconds of looper time are enough to run out.
    EvaluationAnswerActivity screen = openPaper("P1", "函数单元测试", "1", "0");
    awaitQuestions(screen, 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    assertEquals("作答结束", text(screen, com.telletra.a_expand.R.id.time_tv));
    Dialog timeout = ShadowDialog.getLatestDialog();
    assertTrue(timeout.isShowing());
    // Ignoring only closes the dialog. No record in the table shows that nothing was handed in.
    timeout.findViewById(com.telletra.a_expand.R.id.ignore_tv).performClick();
    assertFalse(timeout.isShowing());
    assertEquals(null, record("P1"));
  }

  /** A JPEG the gallery hands back. */
  private static Uri picture() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // A blank 40x30 bitmap compressed to JPEG gives a real, decodable file for the gallery
      // result.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return Uri.fromFile(file);
  }

  /** Picks a picture for the current question through the picker. */
  private static void pickPicture(EvaluationAnswerActivity screen, View page) throws Exception {
    // Both storage permissions are granted before the picker is opened.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    RecyclerView pictures = page.findViewById(com.telletra.a_expand.R.id.picture_recy);
    // The first cell of the question's picture list opens the choice popup.
    pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(com.telletra.a_expand.R.id.openselectdialog).performClick();
    // The popup belongs to the OpenPicture singleton. R here is the CommonLibrary R imported
    // above, which holds the photo button id.
    OpenPicture.Companion.getInstance().getMp().getContentView().findViewById(R.id.rl_pw_btn_photo).performClick();
    Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // Hands the JPEG URI back for the pick request, as a gallery result would.
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
  }

  @Test
  public void aPictureAnswerIsCompressedUploadedAndHandedIn() throws Exception {
    EvaluationAnswerActivity screen = openPaper("P2", "函数解答题", "45", "0");
    awaitQuestions(screen, 2);
    choose(page(screen, 0), 3); // D
    screen.findViewById(com.telletra.a_expand.R.id.next_qus).performClick();
    // The page is laid out after moving to question 2, so the picker acts on the written question.
    pickPicture(screen, page(screen, 1));
    DoubleAnswerbean written = questions(screen).get(1);
    // The local file is listed at once. Its URL only appears once the upload has finished.
    assertEquals(1, written.getPicPath().size());
    await(() -> written.getPicUrlList() != null && !written.getPicUrlList().isEmpty());
    String url = written.getPicUrlList().get(0);
    // Uploads go under the server's liveUploadFile/ path, and the relative part of the URL is
    // looked up in the server's stored objects.
    assertTrue(url, url.startsWith(server.baseUrl() + "liveUploadFile/"));
    assertNotNull(server.object(url.substring(server.baseUrl().length())));
    // The latest dialog is the loading spinner, which has to be closed once the upload succeeds.
    assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading spinner

    screen.findViewById(com.telletra.a_expand.R.id.next_qus).performClick();
    ShadowDialog.getLatestDialog().findViewById(com.telletra.a_expand.R.id.conmit_tv).performClick();
    await(() -> record("P2") != null);
    // A paper with a written answer stays in state 1 until marked, unlike the all-choice paper in
    // the first test.
    assertEquals(1L, ((Number) record("P2").get("state")).longValue()); // waits for marking
    // The answers map keeps the uploaded URL under the written question's id.
    assertEquals(url, ((Map<?, ?>) record("P2").get("answers")).get("Q22"));
  }

  @Test
  public void aFailedUploadClosesTheSpinnerAndDropsThePicture() throws Exception {
    EvaluationAnswerActivity screen = openPaper("P2", "函数解答题", "45", "0");
    awaitQuestions(screen, 2);
    screen.findViewById(com.telletra.a_expand.R.id.next_qus).performClick();
    View page = page(screen, 1);
    // The server is stopped after the page is bound, so only the upload request fails.
    server.stop();
    pickPicture(screen, page);
    Dialog spinner = ShadowDialog.getLatestDialog();
    await(() -> !spinner.isShowing());
    // The URL list stays null, and the picture is removed from picPath as well.
    assertEquals(null, questions(screen).get(1).getPicUrlList());
    // the failed picture is taken out again, so file and URL lists stay in step
    assertTrue(questions(screen).get(1).getPicPath().isEmpty());
    // Starts a fresh server so that tearDown's stop() has a running server to act on.
    server = startBackend();
  }
}
