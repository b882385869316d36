/*
 * Drives the account screens reachable from login through Robolectric: registration, password
 * reset, setting a first password, and the privacy and user-agreement pages. Each test opens
 * LoginActivity by its route, taps through to the next screen and works it with the helpers here.
 * Those helpers share the backend server and the screen bookkeeping of LoginTestSupport. Asking
 * for an SMS code goes through the image captcha on screens that have one; the test then reads the
 * sent code back from the server and submits it with a new password. Results are checked on both
 * sides, in the account the server stores and in the session kept in SpUtils.
 */
package com.telletra.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.login.activity.ForgetPasswordActivity;
import com.telletra.login.activity.LoginActivity;
import com.telletra.login.activity.RegisterActivity;
import com.telletra.login.activity.SecretPolicyActivity;
import com.telletra.login.activity.SetPasswordActivity;
import com.telletra.login.activity.UserProtocolActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register, forgotten and unset passwords, and the two policy pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends LoginTestSupport {

  /** Asks for an SMS code (through the captcha when the screen has one) and waits for the countdown. */
  private static String requestCode(Activity screen, String phone, boolean captcha) {
    type(screen, R.id.et_login_phone, phone);
    click(screen.findViewById(R.id.rl_get_verify_code));
    // Registration and password reset pass true; the set-password screen asks for the code without
    // opening the captcha.
    if (captcha) passCaptcha(screen);
    TextView label = screen.findViewById(R.id.tv_btn_describe);
    // The label ends with the seconds character once the countdown runs, which shows the request
    // was answered. Reading the code before that could find none.
    waitFor("the countdown", () -> label.getText().toString().endsWith("秒"));
    return server.lastSmsCode(phone);
  }

  private static void submit(Activity screen, String code, String password) {
    type(screen, R.id.et_verify_code, code);
    type(screen, R.id.et_login_psd_pass, password);
    View submit = screen.findViewById(R.id.rl_submit);
    // The button starts out unclickable, as the register test checks, so this asserts that the
    // filled fields enabled it.
    assertTrue(submit.isClickable());
    click(submit);
  }

  /**
   * Login refuses every tap until the agreement box is ticked, so it is ticked before the fields
   * are filled.
   */
  private static void passwordLogin(LoginActivity login, String phone, String password) {
    ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
    type(login, R.id.et_login_phone_pass, phone);
    type(login, R.id.et_login_psd_pass, password);
    click(login.findViewById(R.id.rl_login));
  }

  private static String startedScreen() {
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // Takes the next started intent, which removes it from the queue, and gives its class name, or
    // null when nothing was started.
    return i == null ? null : i.getComponent().getClassName();
  }

  @Test
  public void registerCreatesAccountAndLogsIn() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    click(login.findViewById(R.id.tv_register));
    RegisterActivity register = next(RegisterActivity.class);
    // Before any field is filled, the submit button is not clickable.
    assertFalse(register.findViewById(R.id.rl_submit).isClickable());
    String phone = "13900000006";
    String code = requestCode(register, phone, true);
    submit(register, code, "reg12345");
    waitFor("the registration", register::isFinishing);
    // The server now holds the new account with the submitted password, and the app kept the token
    // the server issued for it.
    assertEquals("reg12345", server.student(phone).get("password"));
    assertEquals(server.student(phone).get("token"), SpUtils.Companion.getSpToken());
    // After registering, the app opens the home screen and closes the login screen as well, not
    // only the register screen.
    assertEquals("com.telletra.main.activity.MainActivity", startedScreen());
    assertTrue(login.isFinishing());
  }

  @Test
  public void registerWithExistingPhoneShowsAccountExists() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    click(login.findViewById(R.id.tv_register));
    RegisterActivity register = next(RegisterActivity.class);
    type(register, R.id.et_login_phone, "13800000001");
    click(register.findViewById(R.id.rl_get_verify_code));
    passCaptcha(register);
    View decor = register.getWindow().getDecorView();
    // The popup is a dialog in the register window, so it is looked up from the decor view and
    // waited for, since it comes only after the server's answer.
    waitFor("the popup", () -> decor.findViewById(R.id.tv_tip_content_1) != null);
    assertEquals(register.getString(R.string.account_have_exist_str),
        ((TextView) decor.findViewById(R.id.tv_tip_content_1)).getText().toString());
    // Confirming the account-exists popup closes the register screen.
    click(decor.findViewById(R.id.rl_confirm));
    assertTrue(register.isFinishing());
  }

  @Test
  public void forgotPasswordReplacesThePassword() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    click(login.findViewById(R.id.tv_forget_password));
    ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
    assertEquals("找回密码", ((TextView) forget.findViewById(R.id.tv_toolbar_center)).getText().toString());
    String code = requestCode(forget, "13800000003", true);
    submit(forget, code, "newpass99");
    waitFor("the answer", forget::isFinishing);
    // The reset's success toast; by now the reset screen has finished.
    assertEquals("设置密码成功", toast());

    // The earlier password pass1234 must now be refused, and only the new one logs in.
    passwordLogin(login, "13800000003", "pass1234");
    waitFor("the refusal", () -> "手机号或密码错误".equals(toast()));
    passwordLogin(login, "13800000003", "newpass99");
    waitFor("the login", login::isFinishing);
    assertEquals("13800000003", SpUtils.Companion.getSpPhone());
  }

  @Test
  public void setPasswordForAccountWithoutOne() {
    // the profile screen opens it by this route
    SetPasswordActivity set = open("/SetPasswordActivity/service", SetPasswordActivity.class);
    assertEquals("设置密码", ((TextView) set.findViewById(R.id.tv_toolbar_center)).getText().toString());
    // Passes false because this screen asks for the code without the image captcha.
    String code = requestCode(set, "13800000002", false);
    assertNotNull(code);
    submit(set, code, "mypass88");
    waitFor("the answer", set::isFinishing);
    assertEquals("设置密码成功", toast());
    // The server now stores a password for the account that had none.
    assertEquals("mypass88", server.student("13800000002").get("password"));
  }

  private static void assertPage(Activity page, String title, String file) throws Exception {
    assertEquals(title, ((TextView) page.findViewById(R.id.tv_toolbar_center)).getText().toString());
    // The page's WebView must have loaded the file under views/ of the server's base URL.
    String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    assertEquals(server.baseUrl() + "views/" + file, url);
    // A real HTTP request proves the server serves that file, not only that the URL was built.
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    assertEquals(200, c.getResponseCode());
    c.disconnect();
  }

  @Test
  public void privacyPolicyPage() throws Exception {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    click(login.findViewById(R.id.tv_secret_policy));
    assertPage(next(SecretPolicyActivity.class), "隐私政策", "privacyAgreementApp.html");
  }

  @Test
  public void userAgreementPage() throws Exception {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    click(login.findViewById(R.id.tv_user_protocal));
    assertPage(next(UserProtocolActivity.class), "用户协议", "userAgreementApp.html");
  }
}
