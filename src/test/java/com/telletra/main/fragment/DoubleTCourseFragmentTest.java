/*
 * Exercises the competition-course tab of MainActivity against a local BackendServer. setUp stores
 * grade "1" as the local grade, logs a user in and builds the home activity. It then switches the
 * tab host to index 1 and idles the main looper, so the fragment tagged "竞赛课程" and its view exist
 * before each test. The tests then watch the fragment's RecyclerView adapter, its empty-state view
 * and its grade and province controls. They poll with await because server answers arrive off the
 * main thread.
 */
package com.telletra.main.fragment;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.shownPopup;
import static com.telletra.main.MainTestSupport.await;
import static com.telletra.main.MainTestSupport.click;
import static com.telletra.main.MainTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.main.MainTestSupport;
import com.telletra.main.R;
import com.telletra.main.activity.MainActivity;
import com.telletra.main.activity.ProminceSelctActivity;
import com.telletra.main.bean.DoubleTchBean;
import com.telletra.main.adapter.DoubleTchAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The competition tab: packages by grade and province, load more, empty state. */
@RunWith(RobolectricTestRunner.class)
public class DoubleTCourseFragmentTest {
  private BackendServer server;
  private MainActivity home;
  private DoubleTCourseFragment tab;
  private View root;

  @Before
  public void setUp() throws Exception {
    server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl());
    // The grade id is stored before MainActivity is built. The first-start test in
    // SelectCourseFragmentTest builds without one and gets a grade popup instead.
    SharePreUtils.putPreString(RuntimeEnvironment.getApplication(), "select_course_local_gradeId", "1");
    login(server, "13800000001", "abc123");
    home = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((FragmentTabHost) home.findViewById(R.id.fragmentTabHost)).setCurrentTab(1);
    // Idling the main looper runs the pending tab switch. Without it findFragmentByTag could miss
    // the fragment and requireView would throw.
    shadowOf(Looper.getMainLooper()).idle();
    tab = (DoubleTCourseFragment) home.getSupportFragmentManager().findFragmentByTag("竞赛课程");
    root = tab.requireView();
  }

  @After
  public void tearDown() {
    MainTestSupport.stop(server);
  }

  /**
   * The adapter is looked up on every call instead of being cached, so it always reads whatever
   * adapter the RecyclerView holds at that moment.
   */
  private DoubleTchAdapter adapter() {
    return (DoubleTchAdapter) ((RecyclerView) root.findViewById(R.id.doubletch_recy)).getAdapter();
  }

  @Test
  public void listsCompetitionPackagesLoadsMoreAndFiltersByGrade() {
    // Grade 1 is expected to yield exactly one package, and the empty-state view must stay hidden
    // while the list has rows.
    await(() -> adapter().getData().size() == 1);
    assertEquals("高一物理竞赛班", ((DoubleTchBean) adapter().getData().get(0)).getPackageName());
    assertEquals(View.GONE, root.findViewById(R.id.nodata_rel).getVisibility());

    // past the last page the list stays
    tab.onLoadMore((SmartRefreshLayout) root.findViewById(R.id.refreshLayout));
    // Load more gives no direct completion signal. The test polls SmartRefreshLayout's private
    // mEnableRefresh flag through reflection until it reads true, and only then checks the row
    // count.
    await(() -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(root.findViewById(R.id.refreshLayout), "mEnableRefresh"));
    assertEquals(1, adapter().getData().size());

    // a grade without competitions: the empty state
    click(root.findViewById(R.id.ll_change_grade));
    // shownPopup returns the GradeSettingTipPopup currently shown over home. Picking 初一 and
    // confirming updates the grade label at once, while the reload that empties the list is
    // awaited.
    GradeSettingTipPopup popup = shownPopup(home, GradeSettingTipPopup.class);
    click(popup.findViewById(R.id.rl_junior_one));
    click(popup.findViewById(R.id.rl_confirm));
    assertEquals("初一", ((TextView) root.findViewById(R.id.tv_grade)).getText().toString());
    await(() -> root.findViewById(R.id.nodata_rel).getVisibility() == View.VISIBLE);
  }

  @Test
  public void provincePickerChangesTheProvince() {
    await(() -> adapter().getData().size() == 1);
    click(root.findViewById(R.id.province_lin));
    // The province row starts ProminceSelctActivity for a result. The test does not run the
    // picker; it delivers code 101 with the same extras the picker test expects the picker to
    // return.
    ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
    assertEquals(ProminceSelctActivity.class.getName(), pick.intent.getComponent().getClassName());
    shadowOf(home).receiveResult(pick.intent, 101, new Intent().putExtra("provinceId", "2").putExtra("province", "上海"));
    assertEquals("上海", ((TextView) root.findViewById(R.id.tv_province)).getText().toString());
    // the only competition is Beijing's
    await(() -> root.findViewById(R.id.nodata_rel).getVisibility() == View.VISIBLE);
  }
}
