/*
 * Creates two unpaid orders on the server through signed-in posts, then opens the order list,
 * which should show them beside the account's existing order. One order is cancelled from its row
 * and must be marked cancelled both on screen and in the server's orders table. The other's pay
 * button must open the balance screen without changing its stored pay state.
 */
package com.telletra.mine;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telletra.mine.activity.MyOrderActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders (list, cancel an unpaid order, go to pay one, which stays unpaid). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends MineTestSupport {

  /**
   * Lays the list out 6000 pixels high so every order row exists, then matches the course title
   * exactly.
   */
  private static View row(MyOrderActivity screen, String packageName) {
    RecyclerView rv = screen.findViewById(R.id.recyclerview_course);
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
    rv.layout(0, 0, 1080, 6000);
    for (int i = 0; i < rv.getChildCount(); i++) {
      View r = rv.getChildAt(i);
      if (((TextView) r.findViewById(R.id.tv_course_title)).getText().toString().equals(packageName)) return r;
    }
    throw new AssertionError("no order for " + packageName);
  }

  /**
   * Looks the order up by number in the server's orders table, giving null for an unknown number.
   */
  private static Object payState(String orderNo) {
    for (Map<String, Object> o : server.table("orders")) {
      if (orderNo.equals(o.get("orderNo"))) return o.get("payState");
    }
    return null;
  }

  @Test
  public void cancelOneUnpaidOrderAndGoToPayAnother() {
    // Each create answer carries the new order number in its data field.
    String english = field(postSignedIn("api/order/check/createOrder", "packageId=2&code="), "data");
    String partner = field(postSignedIn("api/order/check/createOrder", "packageId=3&code="), "data");

    MyOrderActivity screen = open("/MyOrderActivity/service", MyOrderActivity.class);
    waitLoaded(screen);
    // Three rows: the two new orders and the one the account already held.
    assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclerview_course)).getAdapter().getItemCount());
    assertEquals(View.VISIBLE, row(screen, "高一数学培优班").findViewById(R.id.tv_order_state_finish_or_cancel).getVisibility());

    click(row(screen, "高一英语阅读提升").findViewById(R.id.rl_cancel));
    waitLoaded(screen);
    TextView state = row(screen, "高一英语阅读提升").findViewById(R.id.tv_order_state_finish_or_cancel);
    assertEquals("已取消", state.getText().toString());
    // The stored payState is compared as a Long, e.g. 2L, because that is how the table holds it.
    assertEquals(2L, payState(english));

    View other = null;
    RecyclerView rv = screen.findViewById(R.id.recyclerview_course);
    // The loop keeps the last row with a visible pay button; after the cancel, only the partner
    // order is expected to qualify.
    for (int i = 0; i < rv.getChildCount(); i++) {
      if (rv.getChildAt(i).findViewById(R.id.rl_go_to_pay).getVisibility() == View.VISIBLE) other = rv.getChildAt(i);
    }
    click(other.findViewById(R.id.rl_go_to_pay));
    Bundle pay = navigatedTo("com.telletra.SelectCourse.activity.OrderBalanceActivity");
    assertEquals(partner, pay.getString("orderNo"));
    assertEquals(true, pay.getBoolean("isFromOrder"));
    // Going to pay only navigates, so the stored state stays 0.
    assertEquals(0L, payState(partner));
  }
}
