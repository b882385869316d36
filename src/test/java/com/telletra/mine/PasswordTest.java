/*
 * Covers both password screens. The reset screen is driven for OTHER. Its code button checks the
 * phone, starts a countdown and makes the server send an SMS code, which the test reads back and
 * types. The change screen checks its three fields in order before asking the server, then shows a
 * popup whose confirm clears the session. Both flows end on the login screen, and a direct login
 * post proves the new password.
 */
package com.telletra.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.telletra.CommonLibrary.custom.popupwindow.TipPopup;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.mine.activity.MineSetPasswordActivity;
import com.telletra.mine.activity.ModifyPasswordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset the password with an SMS code, change it with the old one; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends MineTestSupport {
  /** The reset runs on another account than the logged-in one, so the two tests don't depend on their order. */
  private static final String OTHER = "13800000003";

  /**
   * A password counts as valid when the login answer's status is 200.
   */
  private static boolean logsIn(String phone, String password) {
    return status(post("api/student/stuLogin", "phone=" + phone + "&pwd=" + password)) == 200;
  }

  @Test
  public void resetWithSmsCodeSetsTheLoginPassword() {
    MineSetPasswordActivity screen = open("/MineSetPasswordActivity/service", MineSetPasswordActivity.class);
    View submit = screen.findViewById(R.id.rl_submit);
    // The submit row stays unclickable until the fields are filled.
    assertTrue(!submit.isClickable());

    click(screen.findViewById(R.id.rl_get_verify_code));
    // Without a phone number the tap is refused locally, so the toast is read at once.
    assertEquals("请输入11位的手机号码", toast());

    type(screen, R.id.et_phone, OTHER);
    click(screen.findViewById(R.id.rl_get_verify_code));
    TextView label = screen.findViewById(R.id.tv_btn_describe);
    // The label turning into a countdown shows that the code request was accepted.
    waitFor("the countdown", () -> label.getText().toString().endsWith("秒"));

    // The code is taken from the server, as if read from the SMS.
    type(screen, R.id.et_verify_code, server.lastSmsCode(OTHER));
    // new+1 fails the screen's format check, while reset2024 below passes it.
    type(screen, R.id.et_login_psd_pass, "new+1");
    assertTrue(submit.isClickable());
    click(submit);
    assertEquals("登录密码由6-18字母、数字组成", toast());

    type(screen, R.id.et_login_psd_pass, "reset2024");
    click(submit);
    waitForToast("设置密码成功");
    assertTrue(screen.isFinishing());
    // The stored token is cleared on success, which forces a new login.
    assertEquals("", SpUtils.Companion.getSpToken());
    navigatedTo("com.telletra.login.activity.LoginActivity");
    assertTrue(logsIn(OTHER, "reset2024"));
  }

  @Test
  public void changeChecksInputThenNeedsANewLogin() {
    ModifyPasswordActivity screen = open("/ModifyPasswordActivity/service", ModifyPasswordActivity.class);
    View submit = screen.findViewById(R.id.rl_submit);

    // Checks run in order: old password empty, new password format, confirmation match; each tap
    // shows only the first failure.
    click(submit);
    assertEquals("原密码不能为空", toast());
    type(screen, R.id.et_old_pwd, PASSWORD);
    type(screen, R.id.et_new_pwd, "abc");
    click(submit);
    assertEquals("密码由6-18字母、数字组成", toast());
    type(screen, R.id.et_new_pwd, "changed99");
    type(screen, R.id.et_pwd_confirm, "changed98");
    click(submit);
    assertEquals("两次输入新密码不一致", toast());

    // Only a wrong old password reaches the server, hence the wait for its toast.
    type(screen, R.id.et_old_pwd, "wrong123");
    type(screen, R.id.et_pwd_confirm, "changed99");
    click(submit);
    waitForToast("原密码错误");

    type(screen, R.id.et_old_pwd, PASSWORD);
    click(submit);
    waitFor("the confirm popup", () -> popup(screen, TipPopup.class) != null);
    TipPopup tip = popup(screen, TipPopup.class);
    assertEquals("密码修改成功，请重新登录", ((TextView) tip.findViewById(R.id.tv_tip_content)).getText().toString());
    click(tip.findViewById(R.id.rl_confirm));
    assertTrue(screen.isFinishing());
    assertEquals("", SpUtils.Companion.getSpToken());
    navigatedTo("com.telletra.login.activity.LoginActivity");
    assertTrue(logsIn(PHONE, "changed99"));
    // The old password must stop working after the change.
    assertTrue(!logsIn(PHONE, PASSWORD));
  }
}
