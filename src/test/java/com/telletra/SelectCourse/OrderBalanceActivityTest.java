/*
 * Tests the order payment screen against orders really created on the backend. WeChat and Alipay
 * attempts that end without payment must show a failure toast and leave the order unpaid. An order
 * the backend marks paid must show the success panel and go on to the student's courses. An
 * unknown order number must show the server's message and keep the content hidden. The WeChat app
 * is absent, so its answers are simulated by posting its EventBus events once the screen has sent
 * its request.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.utils.EventUtils;
import com.telletra.SelectCourse.activity.OrderBalanceActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class OrderBalanceActivityTest extends CourseTestBase {

    /**
     * Set by newOrder and used by payState, so payState only works after newOrder in the same
     * test.
     */
    private String token;

    private OrderBalanceActivity openOrder(long packageId, String orderNo) throws Exception {
        OrderBalanceActivity a = open(ARouter.getInstance().build("/OrderBalanceActivity/service")
                .withString("orderNo", orderNo)
                .withSerializable("courseData", course(packageId))
                .withString("price", "0"));
        // rl_content turns visible only after the order detail reply has been handled.
        waitFor("order detail", () -> a.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        return a;
    }

    private String newOrder(long packageId) throws Exception {
        token = login("13800000003", "pass1234");
        // Logs in as the student first; the order is created with an empty code, and the reply's
        // data is the new order number.
        return post("api/order/check/createOrder", token, "packageId", "" + packageId, "code", "").get("data").getAsString();
    }

    private int payState(String orderNo) throws Exception {
        // Returns the reply's status field; the tests treat 200 as paid and assert anything else
        // for unpaid attempts.
        return post("api/order/check/getOrderPayState", token, "traOrderNo", orderNo).get("status").getAsInt();
    }

    @Test
    public void wechatAndAlipayAttemptsLeaveTheOrderUnpaid() throws Exception {
        String orderNo = newOrder(2);
        OrderBalanceActivity a = openOrder(2, orderNo);
        assertTrue(((TextView) a.findViewById(R.id.tv_order)).getText().toString().startsWith("订单号："));
        assertEquals("199.00", ((TextView) a.findViewById(R.id.tv_bottom_price)).getText().toString());
        // WeChat pay starts out selected, so the first pay tap goes the WeChat way.
        assertTrue(a.findViewById(R.id.rl_wechat_pay).isSelected());

        // WeChat: the pay request goes out; the WeChat app (absent here) answers "user gave up"
        tap(a.findViewById(R.id.rl_immediately_pay));
        // isPostWechat is read by reflection; waiting for it ensures the screen is waiting for
        // WeChat's answer before the give-up event is posted.
        waitFor("wechat request sent", () -> ReflectionHelpers.<Boolean>getField(a, "isPostWechat"));
        // Clearing toasts first keeps the wait below from matching a toast shown earlier.
        ShadowToast.reset();
        EventBus.getDefault().post(new EventUtils.WechatPayGiveup());
        waitFor("give-up told", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(payState(orderNo) != 200);

        // Alipay: the SDK answers without a payment
        tap(a.findViewById(R.id.rl_ali_pay));
        assertTrue(a.findViewById(R.id.rl_ali_pay).isSelected());
        ShadowToast.reset();
        // With Alipay selected, the pay tap goes to its SDK, which here answers without a payment,
        // so the same failure toast is expected.
        tap(a.findViewById(R.id.rl_immediately_pay));
        waitFor("alipay result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(payState(orderNo) != 200);
    }

    @Test
    public void paidOnTheBackendShowsPaidAndOpensMyCourses() throws Exception {
        String orderNo = newOrder(1);
        OrderBalanceActivity a = openOrder(1, orderNo);
        tap(a.findViewById(R.id.rl_immediately_pay));
        waitFor("wechat request sent", () -> ReflectionHelpers.<Boolean>getField(a, "isPostWechat"));
        // The order is marked paid on the server before the success event, because the screen asks
        // the backend for the real state; true means the order was found.
        assertTrue(server.markOrderPaid(orderNo));
        // WeChat reports success; the screen asks the backend
        EventBus.getDefault().post(new EventUtils.WechatPaySuccess());
        waitFor("paid", () -> a.findViewById(R.id.rl_pay_success).getVisibility() == View.VISIBLE);
        assertEquals("支付成功", ((TextView) a.findViewById(R.id.tv_tip_2)).getText().toString());
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent, so the one-slot array keeps what the lambda
        // popped for the assertion below.
        waitFor("my courses", () -> (next[0] = nextStarted()) != null);
        assertEquals("com.telletra.mine.activity.MyCourseActivity", next[0].getComponent().getClassName());
    }

    @Test
    public void unknownOrderShowsTheMessage() throws Exception {
        login("13800000003", "pass1234");
        // Opened with an order number the backend does not know and without the price extra.
        OrderBalanceActivity a = open(ARouter.getInstance().build("/OrderBalanceActivity/service")
                .withString("orderNo", "O999999")
                .withSerializable("courseData", course(2)));
        waitFor("order detail", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On the error reply the content panel stays gone.
        assertEquals(View.GONE, a.findViewById(R.id.rl_content).getVisibility());
    }
}
