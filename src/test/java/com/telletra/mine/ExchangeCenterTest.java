/*
 * Covers the redeem screen. A valid code goes through the confirm popup and is added both to the
 * history and to the student's packages on the server. The same code is refused when used again. A
 * blank code is refused on the screen and an unknown one by the server, and neither opens a popup.
 */
package com.telletra.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telletra.CommonLibrary.custom.popupwindow.ExchangeCourseTipPopup;
import com.telletra.mine.activity.ExchangeCenterActivity;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Redeem centre (history, redeem through the confirm popup, refused codes, empty code). */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCenterTest extends MineTestSupport {

  /**
   * Counts the adapter's data list rather than laid-out rows, so it needs no measure or layout
   * pass.
   */
  private static int rows(ExchangeCenterActivity screen) {
    RecyclerView list = screen.findViewById(R.id.recyclerview_course);
    return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
  }

  @Test
  public void validCodeRedeemsOnceAndShowsInHistory() {
    ExchangeCenterActivity screen = open("/ExchangeCenterActivity/service", ExchangeCenterActivity.class);
    waitLoaded(screen);
    // The history size before redeeming is the baseline; success must add exactly one row.
    int before = rows(screen);

    // The code is typed with surrounding spaces, and the redeem is still expected to succeed.
    type(screen, R.id.et_exchange_code, " RC2024A ");
    click(screen.findViewById(R.id.rl_immediately_exchange));
    waitFor("the confirm popup", () -> popup(screen, ExchangeCourseTipPopup.class) != null);
    ExchangeCourseTipPopup tip = popup(screen, ExchangeCourseTipPopup.class);
    RecyclerView courses = tip.findViewById(R.id.recyclerView_course);
    // The confirm popup lists the two packages the code grants, which later show up as packageId 2
    // and 3 on the server.
    assertEquals(2, courses.getAdapter().getItemCount());

    click(tip.findViewById(R.id.rl_exchange));
    waitForToast("兑换成功");
    waitFor("the reloaded history", () -> rows(screen) == before + 1);
    // A successful redeem clears the input field.
    assertEquals("", ((android.widget.EditText) screen.findViewById(R.id.et_exchange_code)).getText().toString());
    List<?> owned = (List<?>) me().get("packages");
    // The server's package list is matched through its toString form, e.g. a map entry printed as
    // packageId=2.
    assertTrue(owned.toString().contains("packageId=2") && owned.toString().contains("packageId=3"));

    type(screen, R.id.et_exchange_code, "RC2024A");
    click(screen.findViewById(R.id.rl_immediately_exchange));
    // The same code a second time is refused by the server as already used.
    waitForToast("该兑换码已被使用");
  }

  @Test
  public void emptyAndUnknownCodesAreRefused() {
    ExchangeCenterActivity screen = open("/ExchangeCenterActivity/service", ExchangeCenterActivity.class);
    type(screen, R.id.et_exchange_code, "   ");
    click(screen.findViewById(R.id.rl_immediately_exchange));
    // A blank code is rejected without a request, so the toast is read at once instead of waited
    // for.
    assertEquals("请输入兑换码", toast());

    type(screen, R.id.et_exchange_code, "NOPE42");
    click(screen.findViewById(R.id.rl_immediately_exchange));
    waitForToast("兑换码不存在");
    // An unknown code must not open the confirm popup.
    assertEquals(null, popup(screen, ExchangeCourseTipPopup.class));
  }
}
