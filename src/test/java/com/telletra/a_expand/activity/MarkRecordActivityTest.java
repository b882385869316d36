/*
 * Tests the mark screens against a fresh backend per test. The list of lesson marks for a package
 * opens the detail screen for one lesson, and that screen either starts playback at a mark's time
 * or deletes selected marks. openDetail walks the record screen, captures the Intent it starts for
 * a result, and builds MarkDetailActivity from that Intent, so both tests start from the same
 * detail state. Outcomes are checked on started Intents, toasts, result codes and the backend's
 * marks table.
 */
package com.telletra.a_expand.activity;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.await;
import static com.telletra.a_expand.ExpandTestSupport.ensureRoute;
import static com.telletra.a_expand.ExpandTestSupport.login;
import static com.telletra.a_expand.ExpandTestSupport.open;
import static com.telletra.a_expand.ExpandTestSupport.post;
import static com.telletra.a_expand.ExpandTestSupport.startBackend;
import static com.telletra.a_expand.ExpandTestSupport.useBackendHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.telletra.CommonLibrary.bean.PlayBackInfoBean;
import com.telletra.a_expand.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The marks of a package, the marks of one lesson (playback, delete). */
@RunWith(RobolectricTestRunner.class)
public class MarkRecordActivityTest {
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = startBackend();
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
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  private static View row(ListView list, int position) {
    // Inflates a fresh row from the adapter, so rows can be read and tapped without a layout pass.
    return list.getAdapter().getView(position, null, list);
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** The detail screen as the record screen opens it. */
  private static MarkDetailActivity openDetail() {
    MarkRecordActivity records = open(MarkRecordActivity.class, "/MarkedRecord/service", "packageId", "1");
    ListView list = records.findViewById(R.id.markrecord_list);
    // Package 1 holds one lesson with marks in the backend data.
    await(() -> list.getAdapter().getCount() == 1);
    View row = row(list, 0);
    assertEquals("1个标记", text(row, R.id.tv_mark_num));
    assertEquals("三角函数入门", text(row, R.id.tv_name));
    // Tapping the mark count starts the detail screen for a result.
    row.findViewById(R.id.tv_mark_num).performClick();
    Intent intent = shadowOf(records).getNextStartedActivityForResult().intent;
    // The package id travels under the key pakageId, and the lesson under courseId 104.
    assertEquals("1", intent.getStringExtra("pakageId"));
    assertEquals("104", intent.getStringExtra("courseId"));
    // The detail screen is built from the captured Intent instead of being started, so it gets
    // exactly the extras the record screen sent.
    return Robolectric.buildActivity(MarkDetailActivity.class, intent).setup().get();
  }

  @Test
  public void aMarkOpensPlaybackAtItsTime() throws Exception {
    ensureRoute("/PlayBackActivity/service");
    MarkDetailActivity detail = openDetail();
    ListView list = detail.findViewById(R.id.markdetail_list);
    await(() -> list.getAdapter().getCount() == 1);
    View row = row(list, 0);
    // The counter shows the total number of marks after a slash, here one.
    assertEquals("/1", text(row, R.id.allnum_tv));
    row.findViewById(R.id.time_remark).performClick();
    Intent[] play = new Intent[1];
    // Each poll drains every activity the application started and keeps only the one carrying
    // playTime, so other starts in between are skipped.
    await(() -> {
      for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        if (i.hasExtra("playTime")) play[0] = i;
      }
      return play[0] != null;
    });
    // The mark's time reaches playback as the string "125".
    assertEquals("125", play[0].getStringExtra("playTime"));
    assertEquals("1", play[0].getStringExtra("packageId"));
    @SuppressWarnings("unchecked")
    ArrayList<PlayBackInfoBean.Data> parts = (ArrayList<PlayBackInfoBean.Data>) play[0].getSerializableExtra("videoInfo");
    // The first video part of the lesson is marked selected when playback is handed the list.
    assertTrue(parts.get(0).isSelect());
  }

  @Test
  public void deletingTheSelectedMarkEmptiesTheListAndTheRecords() throws Exception {
    MarkDetailActivity detail = openDetail();
    ListView list = detail.findViewById(R.id.markdetail_list);
    await(() -> list.getAdapter().getCount() == 1);
    TextView edit = detail.findViewById(R.id.editer_tv);
    // The first tap enters edit mode and relabels the button as delete. A second tap with nothing
    // selected only shows the prompt.
    edit.performClick();
    assertEquals("删除", edit.getText().toString());
    edit.performClick();
    assertEquals("请选择", ShadowToast.getTextOfLatestToast());
    // Selects the only mark, so the next tap deletes it.
    row(list, 0).findViewById(R.id.select_mark_img).performClick();
    edit.performClick();
    await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    await(() -> detail.findViewById(R.id.nodata_rel).getVisibility() == View.VISIBLE);
    // The deletion reaches the backend and empties its marks table.
    assertTrue(server.table("marks").isEmpty());

    detail.findViewById(com.valbetix.lib_common.R.id.comm_ll_back).performClick();
    // Going back after a deletion returns result 100.
    assertEquals(100, shadowOf(detail).getResultCode());
    // With the list now empty, the edit button reports that there are no marks.
    edit.performClick();
    assertEquals("暂无标记数据", ShadowToast.getTextOfLatestToast());
    // Asks the server directly: the remark lookup for package 1 returns an empty data array.
    assertEquals(0, post(server, "api/course/remark/findRemarkByPackageId", "packageId", "1").getJSONArray("data").size());
  }
}
