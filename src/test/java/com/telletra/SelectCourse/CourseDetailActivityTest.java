/*
 * Opens the course detail screen by its route with a package fetched from the backend, then checks
 * which purchase state it renders. The four cases are a bought package (teachers and outline
 * preview), an unbought one whose buy button leads to checkout, a logged-out student sent to
 * login, and a free package with no price. The pay state arrives through the main looper after an
 * HTTP reply, so every test first waits for rl_content to turn visible. Only then are the
 * visibility of the paid and unpaid panels, the texts and the next started screen asserted.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.SelectCourse.activity.CourseDetailActivity;

import org.junit.Test;

public class CourseDetailActivityTest extends CourseTestBase {

    /**
     * Builds the route with the id as a string, the package as the list screens would pass it, and
     * a chat group id made by prefixing "10000": package 1 gives "100001". course() posts without
     * a token, so this works before or without a login.
     */
    private CourseDetailActivity openDetail(long packageId) throws Exception {
        return open(ARouter.getInstance().build("/CourseDetailActivity/service")
                .withString("packageId", "" + packageId)
                .withSerializable("courseData", course(packageId))
                .withString("chatGroupId", "10000" + packageId));
    }

    @Test
    public void boughtPackageShowsTeachersOutlineAndStudy() throws Exception {
        login("13800000001", "abc123");
        CourseDetailActivity a = openDetail(1);
        // rl_content becoming visible is the sign that the pay-state reply was handled; asserting
        // earlier would read the initial layout.
        waitFor("pay state", () -> a.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        assertEquals("高一数学培优班", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_have_pay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_no_pay).getVisibility());
        RecyclerView outline = a.findViewById(R.id.recyclerView_course_outline);
        // The outline preview fills after the pay state, so it is waited on separately; the bought
        // package is expected to show 3 preview rows.
        waitFor("outline preview", () -> outline.getAdapter().getItemCount() == 3);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView_teacher)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_check_all_course_outline).getVisibility());
    }

    @Test
    public void buyGoesToCheckout() throws Exception {
        login("13800000003", "pass1234");
        CourseDetailActivity a = openDetail(2);
        waitFor("pay state", () -> a.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_no_pay).getVisibility());
        assertEquals("199.00元", ((TextView) a.findViewById(R.id.tv_bottom_price)).getText().toString());
        tap(a.findViewById(R.id.rl_immediately_pay));
        // The tap only records the started intent; nextStarted pops it, and the packageId extra
        // must carry over as the string "2".
        Intent next = nextStarted();
        assertEquals("com.telletra.SelectCourse.activity.CouponReductionActivity", next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("packageId"));
    }

    @Test
    public void loggedOutBuyGoesToLogin() throws Exception {
        // An empty token replaces whatever a login stored, so the buy tap is expected to route to
        // the login screen instead of checkout.
        put("token", "");
        CourseDetailActivity a = openDetail(2);
        waitFor("pay state", () -> a.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        tap(a.findViewById(R.id.rl_immediately_pay));
        assertEquals("com.telletra.login.activity.LoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void freePackageShowsNoPrice() throws Exception {
        login("13800000003", "pass1234");
        CourseDetailActivity a = openDetail(4);
        waitFor("pay state", () -> a.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        // For a free package the price status text shows while both the buy button and the price
        // are gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.priceStataTv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_immediately_pay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_price).getVisibility());
    }
}
