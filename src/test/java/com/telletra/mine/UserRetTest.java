/*
 * Opens the cancel screen by its route path with MineTestSupport's helpers and taps the cancel
 * text once. It then checks the toast, the cache, that the screen finishes and the move to the
 * login activity.
 */
package com.telletra.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telletra.mine.activity.UserRetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tools.Lite;

/** Cancelling the account clears the local data and returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UserRetTest extends MineTestSupport {

  @Test
  public void cancelClearsLocalDataAndGoesToLogin() {
    // Seeded before the screen opens, so the empty read after the tap shows that the cancel
    // cleared the cache rather than it having been empty all along.
    Lite.tableCache.saveString("history", "高一数学");
    UserRetActivity screen = open("/Mine/unregist", UserRetActivity.class);
    click(screen.findViewById(R.id.resetuser_tv));
    assertEquals("账号已注销", toast());
    assertTrue(android.text.TextUtils.isEmpty(Lite.tableCache.readString("history")));
    assertTrue(screen.isFinishing());
    navigatedTo("com.telletra.login.activity.LoginActivity");
  }
}
