package com.telletra.main.fragment;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.shownPopup;
import static com.telletra.main.MainTestSupport.await;
import static com.telletra.main.MainTestSupport.click;
import static com.telletra.main.MainTestSupport.expectRoute;
import static com.telletra.main.MainTestSupport.login;
import static com.telletra.main.MainTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.haibin.calendarview.CalendarLayout;
import com.telletra.CommonLibrary.bean.CourseBean;
import com.telletra.CommonLibrary.custom.popupwindow.FillPersonInfoTipPopup;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.main.MainTestSupport;
import com.telletra.main.R;
import com.telletra.main.activity.MainActivity;
import com.telletra.main.adapter.CoursePlanAdapter;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The study tab: timetable (month marks, a day's lessons, live/replay entry) and my courses. */
@RunWith(RobolectricTestRunner.class)
public class StudayCourseFragmentTest {
  private BackendServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl());
    app = RuntimeEnvironment.getApplication();
    SharePreUtils.putPreString(app, "select_course_local_gradeId", "1");
    login(server, "13800000001", "abc123");
  }

  @After
  public void tearDown() {
    MainTestSupport.stop(server);
  }

  private MainActivity openStudy() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((FragmentTabHost) home.findViewById(R.id.fragmentTabHost)).setCurrentTab(2);
    // Idling the main looper completes the switch to tab 2, so the pager and its child pages exist
    // when the method returns.
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /** A page of the study tab's pager (the tab's own child fragments). */
  private static <T extends Fragment> T page(MainActivity home, Class<T> type) {
    // The pages are children of the fragment tagged "学习", not of the activity, so they are
    // searched in that fragment's child manager. The first instance of the requested type is
    // returned.
    for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("学习").getChildFragmentManager().getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
    }
    // Failing here with the missing type's name gives a clearer error than a NullPointerException
    // later in the test.
    throw new AssertionError("no " + type.getSimpleName());
  }

  private static void layout(RecyclerView list) {
    // Exact 1000 by 4000 specs give the list a fixed size so it binds its first rows.
    // findViewHolderForAdapterPosition returns null for rows that were never bound.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 4000);
  }

  @Test
  public void timetableMarksDaysListsTodaysLessonsAndEntersLive() throws Exception {
    MainActivity home = openStudy();
    ViewPager pager = home.findViewById(R.id.cource_pager);
    // The pager must have exactly two pages, the timetable and my courses.
    assertEquals(2, pager.getAdapter().getCount());
    StudyFragment timetable = page(home, StudyFragment.class);
    View root = timetable.requireView();

    // The three conversions all reuse the one Calendar argument, giving a four-digit year,
    // two-digit month and two-digit day with no separators. This matches the form of the day
    // cells' tags, and Locale.US keeps the digits ASCII.
    String today = String.format(Locale.US, "%1$tY%1$tm%1$td", Calendar.getInstance());
    TextView[] cell = new TextView[1];
    await(() -> (cell[0] = root.findViewWithTag(today)) != null && cell[0].getText().toString().contains("\u2022"));

    click(cell[0]);
    RecyclerView lessons = root.findViewById(R.id.recyclerView_course);
    // Tapping a day loads its lessons asynchronously, so the list is polled until it has rows.
    await(() -> lessons.getAdapter().getItemCount() > 0);
    assertEquals(View.VISIBLE, lessons.getVisibility());
    layout(lessons);
    View first = lessons.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("进入直播", ((TextView) first.findViewById(R.id.tv_click_button)).getText().toString());

    // a complete profile (stored at start) enters the live lesson
    await(() -> !"".equals(SharePreUtils.getsPreString(app, "school", "")));
    // expectRoute must come before the click. The live route must carry the lesson as the
    // videoInfo extra and the package id "1".
    expectRoute("/ZhiBoPlayActivity/service");
    click(first.findViewById(R.id.rl_click_button));
    Intent live = nextStarted();
    assertEquals(MainTestSupport.Probe.class.getName(), live.getComponent().getClassName());
    assertNotNull(live.getExtras().get("videoInfo"));
    assertEquals("1", live.getStringExtra("packageId"));

    // the lesson's one handout is a pdf: it opens in the pdf viewer
    expectRoute("/reviewPdf/service");
    // The handout link routes to the pdf viewer, with the file name as the pdfname extra.
    click(first.findViewById(R.id.explain_tv));
    assertEquals("函数的单调性.pdf", nextStarted().getStringExtra("pdfname"));

    // with the profile incomplete the fill-profile popup shows instead
    SharePreUtils.putPreString(app, "school", "");
    // With school cleared, the same button starts nothing, and FillPersonInfoTipPopup is shown
    // over home instead.
    click(first.findViewById(R.id.rl_click_button));
    assertNotNull(shownPopup(home, FillPersonInfoTipPopup.class));
  }

  @Test
  public void finishedLessonOpensItsReplay() throws Exception {
    // On the first day of a month yesterday falls in the previous month. Assume then marks the
    // test skipped instead of failed.
    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DAY_OF_MONTH, -1);
    // the month view shows the current month only
    Assume.assumeTrue(yesterday.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH));
    MainActivity home = openStudy();
    View root = page(home, StudyFragment.class).requireView();
    // the month view (the arrow expands the calendar when it shows one week)
    if (!((CalendarLayout) root.findViewById(R.id.calendarLayout)).isExpand()) click(root.findViewById(R.id.iv_expand_or_shrink));
    // Builds the same tag format as the timetable test, this time from yesterday.
    String day = String.format(Locale.US, "%1$tY%1$tm%1$td", yesterday);
    TextView[] cell = new TextView[1];
    await(() -> (cell[0] = root.findViewWithTag(day)) != null && cell[0].getText().toString().contains("\u2022"));
    RecyclerView lessons = root.findViewById(R.id.recyclerView_course);
    CoursePlanAdapter plan = (CoursePlanAdapter) lessons.getAdapter();
    // today's lessons (loaded at start) have arrived before another day is picked
    await(() -> !plan.getData().isEmpty());
    // Tapping yesterday replaces the plan data. The poll checks both the count and the lesson
    // name, so it cannot pass on today's leftover rows.
    click(cell[0]);
    await(() -> plan.getData().size() == 1 && "三角函数入门".equals(plan.getData().get(0).getCourseName()));
    layout(lessons);
    View row = lessons.findViewHolderForAdapterPosition(0).itemView;
    // A finished lesson's button reads 回看 and routes to the replay screen, with the lesson name as
    // mVideoTitle.
    assertEquals("回看", ((TextView) row.findViewById(R.id.tv_click_button)).getText().toString());
    // As with live entry, the test waits for the stored school before tapping.
    await(() -> !"".equals(SharePreUtils.getsPreString(app, "school", "")));
    expectRoute("/PlayBackActivity/service");
    click(row.findViewById(R.id.rl_click_button));
    Intent replay = nextStarted();
    assertEquals("三角函数入门", replay.getStringExtra("mVideoTitle"));
    assertEquals("1", replay.getStringExtra("packageId"));
  }

  @Test
  public void myCoursesFilterStudyingAndExpiredAndOpenDetail() throws Exception {
    MainActivity home = openStudy();
    // away to 培优课程 at once, before the timetable shows its calendar (300 ms), and back:
    // no crash, and both pages show again in the tab's new pager
    FragmentTabHost tabs = home.findViewById(R.id.fragmentTabHost);
    tabs.setCurrentTab(0);
    shadowOf(Looper.getMainLooper()).idle();
    // The 500 ms sleep outlasts that 300 ms delay, and the second idle runs whatever was posted
    // for it while the study tab is detached.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    // The tab host is still on tab 0 and home is not finishing, so the delayed work neither
    // crashed nor navigated.
    assertEquals(0, tabs.getCurrentTab());
    assertTrue(!home.isFinishing());
    tabs.setCurrentTab(2);
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = home.findViewById(R.id.cource_pager);
    View timetable = page(home, StudyFragment.class).requireView();
    // Each page's root view must be a child of the pager found now, which shows the rebuilt pager
    // holds both pages.
    assertEquals(pager, timetable.getParent());
    await(() -> timetable.findViewById(R.id.calendarLayout).getVisibility() == View.VISIBLE);
    MyCourseFragment mine = page(home, MyCourseFragment.class);
    assertEquals(pager, mine.requireView().getParent());
    // The default filter is expected to show exactly one course for this user.
    await(() -> mine.myCourseAdapter.getData().size() == 1);
    assertEquals("高一数学培优班", ((CourseBean.Data) mine.myCourseAdapter.getData().get(0)).getPackageName());

    RecyclerView list = mine.requireView().findViewById(R.id.recyclerview_course);
    layout(list);
    expectRoute("/MyCourseDetailActivity/service");
    click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView_course));
    assertEquals("1", nextStarted().getStringExtra("packageId"));

    click(mine.requireView().findViewById(R.id.cource_stata));
    // The status row opens a PopupWindow, which Robolectric's shadow application reports as the
    // latest one shown.
    PopupWindow filter = shadowOf(app).getLatestPopupWindow();
    click(filter.getContentView().findViewById(R.id.timeout));
    // Choosing the expired filter reloads the list. The poll waits for a row named with 已结课; then
    // the status label must read 已失效 and the popup must be closed.
    await(() -> mine.myCourseAdapter.getData().size() == 1
        && ((CourseBean.Data) mine.myCourseAdapter.getData().get(0)).getPackageName().contains("已结课"));
    assertEquals("已失效", ((TextView) mine.requireView().findViewById(R.id.studaystatus)).getText().toString());
    assertTrue(!filter.isShowing());
  }
}
