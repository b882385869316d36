/*
 * Tests the "培优课程" tab of MainActivity, tab index 0, against a local BackendServer. The fragment
 * holds a list of SelectCoursePaper pages, each with its own adapter, refresh layout, grade id and
 * province id. The tests reach these through getPaperList and the papers' fields. Grade changes
 * come from GradeSettingTipPopup or the stored local grade id, and province changes come from a
 * ProminceSelctActivity result; both are expected to reach the papers. Server answers arrive
 * asynchronously, so row counts, banner children and refresh flags are polled with await.
 */
package com.telletra.main.fragment;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.shownPopup;
import static com.telletra.main.MainTestSupport.await;
import static com.telletra.main.MainTestSupport.expectRoute;
import static com.telletra.main.MainTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.telletra.CommonLibrary.bean.CourseBean;
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.main.MainTestSupport;
import com.telletra.main.R;
import com.telletra.main.activity.MainActivity;
import com.telletra.main.activity.ProminceSelctActivity;
import com.telletra.main.paper.SelectCoursePaper;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The course tab: banner, subject pages by grade and province, grade popup, province picker. */
@RunWith(RobolectricTestRunner.class)
public class SelectCourseFragmentTest {
  private BackendServer server;
  private Application app;

  @Before
  public void setUp() {
    server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl());
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    MainTestSupport.stop(server);
  }

  /**
   * Finds the course tab by its tab tag; findFragmentByTag gives null until the tab host has added
   * that fragment.
   */
  private static SelectCourseFragment courseTab(MainActivity home) {
    return (SelectCourseFragment) home.getSupportFragmentManager().findFragmentByTag("培优课程");
  }

  /**
   * Counts the rows of one paper from its courseAdapter field.
   */
  private static int rows(SelectCoursePaper paper) {
    return paper.courseAdapter.getData().size();
  }

  @Test
  public void pagesLoadPackagesOfTheGradeAndOpenCourseDetail() throws Exception {
    SharePreUtils.putPreString(app, "select_course_local_gradeId", "1");
    MainTestSupport.login(server, "13800000001", "abc123");
    // The controller is driven step by step and stops short of visible(). This leaves room to
    // install the listener below before the tab host is attached to the window.
    ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
    MainActivity home = start.get();
    // away to the competition tab as soon as the course tab shows (its answers still to come), then back
    FragmentTabHost tabs = home.findViewById(R.id.fragmentTabHost);
    tabs.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        // Switching on attachment leaves the course tab while its first requests are still
        // pending. executePendingTransactions applies the switch at once instead of on a later
        // looper pass.
        tabs.setCurrentTab(1);
        home.getSupportFragmentManager().executePendingTransactions();
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
      }
    });
    start.visible();
    // Waits until the competition list exists and has rows, which shows the switch away really
    // happened, before returning to tab 0.
    await(() -> home.findViewById(R.id.doubletch_recy) != null
        && ((RecyclerView) home.findViewById(R.id.doubletch_recy)).getAdapter().getItemCount() > 0);
    tabs.setCurrentTab(0);
    shadowOf(Looper.getMainLooper()).idle();
    SelectCourseFragment tab = courseTab(home);
    View view = tab.requireView();
    assertEquals("培优课程", ((TextView) view.findViewById(R.id.tv_toolbar_center)).getText().toString());
    // The stored grade id "1" must show as 高一 on the grade label.
    assertEquals("高一", ((TextView) view.findViewById(R.id.tv_grade)).getText().toString());
    SelectCoursePaper all = tab.getPaperList().get(0);
    await(() -> rows(all) > 0);
    // Every package the first paper received must belong to the stored grade, checked by name
    // prefix.
    for (CourseBean.Data d : all.courseAdapter.getData()) assertTrue(d.getPackageName().startsWith("高一"));
    Banner banner = home.findViewById(R.id.banner);
    await(() -> banner.getChildCount() == 2);
    assertEquals(View.VISIBLE, banner.getVisibility());

    // pull to refresh reloads page 1; load more past the end keeps the rows
    int before = rows(all);
    // onRefresh and onLoadMore are called directly instead of through gestures.
    // SmartRefreshLayout's private mEnableLoadMore and mEnableRefresh flags, read by reflection,
    // serve as completion signals. The row count must equal the earlier count after each call.
    all.onRefresh(all.refreshLayout);
    await(() -> ReflectionHelpers.<Boolean>getField(all.refreshLayout, "mEnableLoadMore"));
    assertEquals(before, rows(all));
    all.onLoadMore(all.refreshLayout);
    await(() -> ReflectionHelpers.<Boolean>getField(all.refreshLayout, "mEnableRefresh"));
    assertEquals(before, rows(all));

    // a package card opens its detail
    expectRoute("/CourseDetailActivity/service");
    RecyclerView list = all.recyclerview_all_course;
    // findViewHolderForAdapterPosition finds only bound rows, so the list is measured and laid out
    // over a 1000 by 4000 area first.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 4000);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView_course).performClick();
    Intent detail = nextStarted();
    assertEquals(MainTestSupport.Probe.class.getName(), detail.getComponent().getClassName());
    // The card passes its package to the detail route as the courseData extra.
    assertNotNull(detail.getExtras().get("courseData"));
  }

  @Test
  public void firstStartAsksForTheGradeAndConfirmSavesIt() {
    // No grade id is stored in this test, so the first start shows the grade popup with its close
    // icon hidden, and a grade must be chosen.
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    GradeSettingTipPopup popup = shownPopup(home, GradeSettingTipPopup.class);
    assertNotNull(popup);
    assertEquals(View.INVISIBLE, popup.findViewById(R.id.iv_close_dialog).getVisibility());
    // Confirming with nothing selected shows a toast and leaves the popup in place. The popup is
    // dismissed only after a grade is picked.
    popup.findViewById(R.id.rl_confirm).performClick();
    assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());

    popup.findViewById(R.id.rl_senior_three).performClick();
    popup.findViewById(R.id.rl_confirm).performClick();
    assertNull(shownPopup(home, GradeSettingTipPopup.class));
    // Picking 高三 and confirming saves grade id "3" and updates the label. It also sets the grade
    // on every paper, not only the visible one.
    assertEquals("3", SpUtils.Companion.getSpSelectCourseLocalGradeId());
    assertEquals("高三", ((TextView) home.findViewById(R.id.tv_grade)).getText().toString());
    for (SelectCoursePaper p : courseTab(home).getPaperList()) assertEquals("3", p.getGradeId());
  }

  @Test
  public void gradePopupChangesGradeAndProvincePickerChangesProvince() {
    // With a grade stored, no popup shows at start. Opening the popup from the grade row then
    // shows the close icon.
    SharePreUtils.putPreString(app, "select_course_local_gradeId", "1");
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    SelectCoursePaper all = courseTab(home).getPaperList().get(0);
    await(() -> rows(all) > 0);

    home.findViewById(R.id.ll_change_grade).performClick();
    GradeSettingTipPopup popup = shownPopup(home, GradeSettingTipPopup.class);
    assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_close_dialog).getVisibility());
    popup.findViewById(R.id.rl_junior_one).performClick();
    popup.findViewById(R.id.rl_confirm).performClick();
    assertEquals("初一", ((TextView) home.findViewById(R.id.tv_grade)).getText().toString());
    // The reload for 初一 is awaited until the first paper has no rows.
    await(() -> rows(all) == 0);

    home.findViewById(R.id.province_lin).performClick();
    Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
    assertEquals(ProminceSelctActivity.class.getName(), pick.getComponent().getClassName());
    // The picker is not run. Its result, code 101 with provinceId "2", is delivered directly and
    // must reach both the province label and the paper.
    shadowOf(home).receiveResult(pick, 101, new Intent().putExtra("provinceId", "2").putExtra("province", "上海"));
    assertEquals("上海", ((TextView) home.findViewById(R.id.tv_province)).getText().toString());
    assertEquals("2", all.getProvinceId());
  }
}
