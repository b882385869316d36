/*
 * Opens the checkout screen for a course package and exercises the coupon box. A valid code lowers
 * the price and the created order carries it. An invalid code shows its message and leaves the
 * price alone. An empty code is refused on the screen with a toast.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.SelectCourse.activity.CouponReductionActivity;

import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;
import org.junit.Test;

public class CouponReductionActivityTest extends CourseTestBase {

    /**
     * packageId travels as a String, while course(packageId) supplies the serialized course data
     * for the same package.
     */
    private CouponReductionActivity openCheckout(long packageId) throws Exception {
        return open(ARouter.getInstance().build("/CouponReductionActivity/service")
                .withString("packageId", "" + packageId)
                .withSerializable("courseData", course(packageId)));
    }

    private static String text(CouponReductionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void validCouponLowersThePriceAndConfirmCreatesTheOrder() throws Exception {
        login("13800000003", "pass1234");
        CouponReductionActivity a = openCheckout(1);
        // The initial price shows two decimals and the discounted one a single decimal, while the
        // stored order uses two: 299 − 20 gives 279.0 on screen and 279.00 in the orders table.
        assertEquals("299.00", text(a, R.id.tv_bottom_price_coupon));
        ((EditText) a.findViewById(R.id.coupon_edit)).setText("MATH20");
        tap(a.findViewById(R.id.insure_tv));
        waitFor("coupon check", () -> a.findViewById(R.id.checkcouponmsg).getVisibility() == View.VISIBLE);
        assertTrue(text(a, R.id.checkcouponmsg), text(a, R.id.checkcouponmsg).startsWith("验证成功，已优惠20"));
        assertEquals("279.0", text(a, R.id.tv_bottom_price_coupon));

        tap(a.findViewById(R.id.rl_creatorder));
        // A one-element array lets the lambda store the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("order", () -> (next[0] = nextStarted()) != null);
        assertEquals("com.telletra.SelectCourse.activity.OrderBalanceActivity", next[0].getComponent().getClassName());
        String orderNo = next[0].getStringExtra("orderNo");
        List<Map<String, Object>> orders = server.table("orders");
        // The order is found by the orderNo passed to OrderBalanceActivity, which ties the
        // screen's intent to the server's row.
        Map<String, Object> order = orders.stream().filter(o -> orderNo.equals(o.get("orderNo"))).findFirst().orElse(null);
        assertEquals("279.00", order.get("price"));
        assertEquals("MATH20", order.get("couponCode"));
        assertEquals("279.0", next[0].getStringExtra("price"));
    }

    @Test
    public void invalidCouponShowsTheMessageAndKeepsThePrice() throws Exception {
        login("13800000003", "pass1234");
        CouponReductionActivity a = openCheckout(2);
        ((EditText) a.findViewById(R.id.coupon_edit)).setText("NOPE");
        tap(a.findViewById(R.id.insure_tv));
        waitFor("coupon check", () -> a.findViewById(R.id.checkcouponmsg).getVisibility() == View.VISIBLE);
        assertTrue(text(a, R.id.checkcouponmsg), !text(a, R.id.checkcouponmsg).startsWith("验证成功"));
        // After a failed check, the againcheck view stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.againcheck).getVisibility());
        assertEquals("199.00", text(a, R.id.tv_bottom_price_coupon));
    }

    @Test
    public void emptyCouponIsRefused() throws Exception {
        login("13800000003", "pass1234");
        CouponReductionActivity a = openCheckout(2);
        // With no code entered, the check stops on the screen, so the toast is there at once and
        // no message view appears.
        tap(a.findViewById(R.id.insure_tv));
        assertEquals("请正确输入优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.checkcouponmsg).getVisibility());
    }
}
