/*
 * Drives the paper-list screens against a local backend. Each test starts a fresh BackendServer
 * and logs in a student, opens a screen through its route, and waits for the asynchronous list
 * load before it checks rows and the Intent or popup that a tap produces. The class hooks point
 * the app host at the backend before any test and put the "app.host" system property back
 * afterwards. Rows are found through paperRow, which waits until the inner RecyclerView of the
 * first group has laid out enough paper rows.
 */
package com.telletra.a_expand.activity;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.await;
import static com.telletra.CommonLibrary.testing.CommonTestSupport.shownPopup;
import static com.telletra.a_expand.ExpandTestSupport.login;
import static com.telletra.a_expand.ExpandTestSupport.nextStarted;
import static com.telletra.a_expand.ExpandTestSupport.open;
import static com.telletra.a_expand.ExpandTestSupport.post;
import static com.telletra.a_expand.ExpandTestSupport.startBackend;
import static com.telletra.a_expand.ExpandTestSupport.useBackendHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.telletra.CommonLibrary.custom.popupwindow.FillPersonInfoTipPopup;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.a_expand.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The test-paper lists (/Evaluationlist/service, /Evaluationcourse/service). */
@RunWith(RobolectricTestRunner.class)
public class DoubleTchEvaluationActivityTest {
  /**
   * Replaced in every setUp, so no test sees the records another test wrote.
   */
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = startBackend();
    // The session is made before any screen opens, so every request the screen sends runs as this
    // student.
    login(server, "13800000001", "abc123");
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
    // Restores the property that useBackendHost changed, so later test classes do not reach this
    // class's backend.
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  /** The paper row at the given index of the first class-type group, once the list has loaded. */
  private static View paperRow(RecyclerView groups, int index) {
    // Both levels have to be laid out: the outer list needs its first group view, and that group's
    // own RecyclerView needs more than index rows. For example, index 2 waits for three visible
    // paper rows.
    await(() -> groups.getChildCount() > 0
        && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.evalistitem_recyview)).getChildCount() > index);
    RecyclerView papers = groups.getChildAt(0).findViewById(R.id.evalistitem_recyview);
    // Indexes laid-out child views, so the index counts rows on screen, not adapter items.
    return papers.getChildAt(index);
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void listsPapersByClassTypeAndOpensOneToTake() {
    DoubleTchEvaluationActivity screen = open(DoubleTchEvaluationActivity.class, "/Evaluationlist/service");
    RecyclerView groups = screen.findViewById(R.id.eva_recyview);
    View p1 = paperRow(groups, 0);
    // The group title is read from the first outer row, while the paper fields are read from the
    // paper row inside it.
    assertEquals("培优课堂", text(groups.getChildAt(0), R.id.eva_name));
    assertEquals("函数单元测试", text(p1, R.id.evaluation_name));
    assertEquals("进入考试", text(p1, R.id.kaoshi));
    assertEquals("08:00开放", text(p1, R.id.start_time));

    // Tapping the action button of an open, untaken paper leads to the answer screen.
    p1.findViewById(R.id.kaoshi).performClick();
    // A one-element array lets the lambda below keep the Intent it finds, because a lambda can
    // only capture effectively final locals.
    Intent[] started = new Intent[1];
    // The assignment inside the condition stores the first non-null result of the polled
    // nextStarted.
    await(() -> (started[0] = nextStarted(screen)) != null);
    assertEquals(EvaluationAnswerActivity.class.getName(), started[0].getComponent().getClassName());
    assertEquals("P1", started[0].getStringExtra("paperId"));
    // An untaken paper opens with testState "0". The next test shows "2" once the paper is handed
    // in and marked.
    assertEquals("0", started[0].getStringExtra("testState"));
    assertEquals("30", started[0].getStringExtra("testDuration"));
  }

  @Test
  public void aHandedInPaperOpensForReviewInTheStateTheServerKeeps() throws Exception {
    // The hand-in goes straight to the backend before the screen opens, so the list loads the
    // changed state of P1.
    post(server, "sbt-frontdesk/student/submitTestPaper", "submitTestPaperVo",
        "{\"paperId\":\"P1\",\"recordVoList\":[{\"questionId\":\"Q11\",\"studentAnswer\":\"B\"}],\"spendTime\":\"60\"}");
    DoubleTchEvaluationActivity screen = open(DoubleTchEvaluationActivity.class, "/Evaluationlist/service");
    View p1 = paperRow(screen.findViewById(R.id.eva_recyview), 0);
    // After the hand-in, the label of the same button switches to the review label.
    assertEquals("查看", text(p1, R.id.kaoshi));
    p1.findViewById(R.id.kaoshi).performClick();
    Intent[] started = new Intent[1];
    await(() -> (started[0] = nextStarted(screen)) != null);
    assertEquals("2", started[0].getStringExtra("testState")); // marked: the score screen
  }

  @Test
  public void aPaperNotOpenYetIsRefusedWithTheServerMessage() {
    DoubleTchEvaluationActivity screen = open(DoubleTchEvaluationActivity.class, "/Evaluationlist/service");
    // The third paper row is used, the one the server reports as not yet open.
    View p3 = paperRow(screen.findViewById(R.id.eva_recyview), 2);
    p3.findViewById(R.id.kaoshi).performClick();
    await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("考试尚未开始"));
    // A refused paper only shows the toast and starts no activity.
    assertNull(nextStarted(screen));
  }

  @Test
  public void anIncompleteProfileAsksToFillItIn() {
    // The stored school is blanked before the screen opens, so the profile counts as incomplete
    // when the tap is checked.
    SharePreUtils.INSTANCE.putPreString(RuntimeEnvironment.getApplication(), SpUtils.SP_SCHOOL, "");
    DoubleTchEvaluationActivity screen = open(DoubleTchEvaluationActivity.class, "/Evaluationlist/service");
    paperRow(screen.findViewById(R.id.eva_recyview), 0).findViewById(R.id.kaoshi).performClick();
    // The tap shows the fill-in popup in place of starting the answer screen.
    assertNotNull(shownPopup(screen, FillPersonInfoTipPopup.class));
    assertNull(nextStarted(screen));
  }

  @Test
  public void courseEvaluationListsThePackagesPapersUnderItsName() {
    // The extras after the route are key/value pairs, passed on as the package the screen lists.
    EvaluationCourseActivity screen = open(EvaluationCourseActivity.class, "/Evaluationcourse/service",
        "packageId", "1", "packageName", "高一数学");
    RecyclerView groups = screen.findViewById(R.id.evaluation_recy);
    // Index 1 is the second paper row of the first group.
    assertEquals("函数解答题", text(paperRow(groups, 1), R.id.evaluation_name));
    // The title bar shows the packageName extra unchanged.
    assertEquals("高一数学", ((TextView) screen.findViewById(com.valbetix.lib_common.R.id.comm_tv_center)).getText().toString());
  }

  @Test
  public void aStudentWithoutPackagesSeesTheEmptyView() throws Exception {
    // A second login replaces the session from setUp with an account that has no packages.
    login(server, "13800000003", "pass1234");
    DoubleTchEvaluationActivity screen = open(DoubleTchEvaluationActivity.class, "/Evaluationlist/service");
    await(() -> screen.findViewById(R.id.nodata_rel).getVisibility() == View.VISIBLE);
  }
}
