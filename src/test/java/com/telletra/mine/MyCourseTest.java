/*
 * Checks the course-package list with its studying and expired filter, and the detail screen of a
 * package with its three tabs. Lists get an explicit measure and layout before rows are read,
 * because RecyclerView only creates row views during layout. openDetail reaches the detail screen
 * by opening the list and tapping its first package. Each tab's lesson rows are then found by
 * title and tapped, and the started screen's class and extras are checked.
 */
package com.telletra.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;
import com.telletra.CommonLibrary.bean.CourseBean;
import com.telletra.mine.activity.MyCourseActivity;
import com.telletra.mine.activity.MyCourseDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** My course packages with the studying/expired filter, and a package's detail with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest extends MineTestSupport {

  /**
   * Measures the list 1080 pixels wide and up to 4000 high, then lays it out, so all rows of these
   * short lists exist as children.
   */
  private static RecyclerView list(View root, int id) {
    RecyclerView rv = root.findViewById(id);
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
    rv.layout(0, 0, 1080, 4000);
    return rv;
  }

  private static String packageName(RecyclerView rv, int row) {
    // row is a child index of the laid-out list, so it is valid only for rows that fit in the
    // layout.
    return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
  }

  @Test
  public void handoutOfALessonOpens() {
    MyCourseDetailActivity detail = openDetail();
    // ViewPager child 0 is the upcoming-lessons page built when the screen opens.
    ViewGroup upcoming = (ViewGroup) ((ViewPager) detail.findViewById(R.id.view_pager)).getChildAt(0);
    // a lesson with one pdf handout opens the pdf viewer
    click(row(upcoming, "函数的单调性").findViewById(R.id.explain_tv));
    // The pdf screen may start only after an answer arrives, so the test waits for a started
    // activity before reading it.
    waitForNavigation();
    Bundle pdf = navigatedTo("com.telletra.a_expand.activity.ReviewPDFActivity");
    assertEquals("函数的单调性.pdf", pdf.getString("pdfname"));
    assertTrue(pdf.getString("pdfurl").endsWith("files/monotonic.pdf"));
  }

  /** The row of the page's list whose title contains the text. */
  private static View row(ViewGroup page, String title) {
    // Lays the page's list out again on every call, so the rows reflect the current data.
    RecyclerView rv = list(page, R.id.recyclerView);
    for (int i = 0; i < rv.getChildCount(); i++) {
      View r = rv.getChildAt(i);
      if (((TextView) r.findViewById(R.id.tv_title)).getText().toString().contains(title)) return r;
    }
    // Fails with the missing title instead of returning null.
    throw new AssertionError("no row " + title);
  }

  @Test
  public void filterSwitchesBetweenStudyingAndExpired() {
    MyCourseActivity screen = open("/MyCourseActivity/service", MyCourseActivity.class);
    waitLoaded(screen);
    RecyclerView rv = list(screen.getWindow().getDecorView(), R.id.recyclerview_course);
    // Only one package is studying for the default account.
    assertEquals(1, rv.getAdapter().getItemCount());
    assertTrue(packageName(rv, 0).contains("高一数学培优班"));

    click(screen.findViewById(R.id.cource_stata));
    // The filter is a PopupWindow, found as the latest one the application shadow recorded.
    PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(filter.isShowing());
    click(filter.getContentView().findViewById(R.id.timeout));
    // The label switches on the tap itself, before the filtered answer arrives.
    assertEquals("已失效", ((TextView) screen.findViewById(R.id.studaystatus)).getText().toString());
    // The count alone cannot show the switch, because the studying list also has one package; the
    // title tells the two apart.
    waitFor("the expired packages", () -> {
      RecyclerView r = list(screen.getWindow().getDecorView(), R.id.recyclerview_course);
      return r.getAdapter().getItemCount() == 1 && packageName(r, 0).contains("化学");
    });
    // an expired package does not open
    click(list(screen.getWindow().getDecorView(), R.id.recyclerview_course).getChildAt(0).findViewById(R.id.cardView_course));
    // No screen is started, so nextStarted returns null.
    assertEquals(null, nextStarted());
  }

  private static MyCourseDetailActivity openDetail() {
    MyCourseActivity courses = open("/MyCourseActivity/service", MyCourseActivity.class);
    waitLoaded(courses);
    // Taps the card of the first package, the one whose detail the tests check.
    click(list(courses.getWindow().getDecorView(), R.id.recyclerview_course).getChildAt(0).findViewById(R.id.cardView_course));
    MyCourseDetailActivity detail = next(MyCourseDetailActivity.class);
    // The detail screen loads its lessons with its own requests, so it is waited on separately.
    waitLoaded(detail);
    return detail;
  }

  @Test
  public void detailOpensLiveReplayAndRecording() {
    MyCourseDetailActivity detail = openDetail();
    assertEquals("高一数学培优班", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    ViewPager pager = detail.findViewById(R.id.view_pager);
    // Three tabs: upcoming, finished and recorded lessons.
    assertEquals(3, pager.getAdapter().getCount());
    assertEquals("课堂录播", pager.getAdapter().getPageTitle(2).toString());

    // 待上的课: today's lesson is live
    ViewGroup upcoming = (ViewGroup) pager.getChildAt(0);
    View live = row(upcoming, "函数的单调性");
    assertEquals("进入直播", ((TextView) live.findViewById(R.id.tv_click_button)).getText().toString());
    // Entering a live lesson makes a request first, so the loading dialog is waited out before the
    // started screen is read.
    click(live.findViewById(R.id.rl_click_button));
    waitLoaded(detail);
    Bundle zhiBo = navigatedTo("com.telletra.SelectCourse.activity.ZhiBoPlayActivity");
    assertEquals("100001", zhiBo.getString("conversationId"));
    assertEquals("函数的单调性", zhiBo.getString("mVideoTitle"));

    // 已上的课: a finished lesson is replayed
    pager.setCurrentItem(1);
    // Idling lets the pager create the selected page before its child is read.
    shadowOf(Looper.getMainLooper()).idle();
    // Child 1 is taken to be the finished-lessons page once it exists.
    ViewGroup done = (ViewGroup) pager.getChildAt(1);
    View replay = row(done, "三角函数入门");
    assertEquals("回看", ((TextView) replay.findViewById(R.id.tv_click_button)).getText().toString());
    click(replay.findViewById(R.id.rl_click_button));
    waitLoaded(detail);
    Bundle playBack = navigatedTo("com.telletra.SelectCourse.activity.PlayBackActivity");
    // The replay screen is checked only through its packageId extra.
    assertEquals("1", playBack.getString("packageId"));

    // 课堂录播: a recorded lesson is played with its url
    pager.setCurrentItem(2);
    shadowOf(Looper.getMainLooper()).idle();
    ExpandableListView chapters = detail.findViewById(R.id.expandListView);
    // The first chapter is expanded, and its first child view is built straight from the adapter
    // with no convertView, so the row can be clicked without being attached to the list.
    chapters.expandGroup(0);
    View record = chapters.getExpandableListAdapter().getChildView(0, 0, false, null, chapters);
    click(record.findViewById(R.id.rl_study));
    waitLoaded(detail);
    Bundle recorded = navigatedTo("com.telletra.SelectCourse.activity.PlayBackActivity");
    // Recorded playback opens the same player screen, told apart by the isRecord flag.
    assertTrue(recorded.getBoolean("isRecord"));
    assertEquals("集合的概念", recorded.getString("mVideoTitle"));
  }
}
