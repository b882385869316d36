/*
 * Exercises LoginActivity against the test backend: password and SMS-code login, input checks, the
 * dialogs for an account without a password or an unknown phone, tab switching, close and back,
 * and the image captcha screen. The screen is a ViewPager whose page 0 is password login and page
 * 1 is code login; page() reads which one shows. Each test opens the screen by its ARouter route
 * through LoginTestSupport, fills fields and taps. It then waits on the main looper for toasts,
 * dialogs or the screen finishing, because server answers come back on other threads. A successful
 * login is checked through the session values in SpUtils and the started MainActivity.
 */
package com.telletra.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.login.activity.ImageVerifyActivity;
import com.telletra.login.activity.LoginActivity;
import com.telletra.login.activity.SetPasswordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends LoginTestSupport {

  /**
   * Gives 0 for the password page and 1 for the code page, as the tab taps below show.
   */
  private static int page(LoginActivity a) {
    return ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem();
  }

  private static String startedScreen() {
    // Takes the next started intent, which removes it from the queue, and gives its class name, or
    // null when nothing was started.
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return i == null ? null : i.getComponent().getClassName();
  }

  /**
   * Every login tap is refused until this box is ticked, as passwordLoginInputChecks shows.
   */
  private static void agree(LoginActivity a) {
    ((CheckBox) a.findViewById(R.id.checkbox_login)).setChecked(true);
  }

  @Test
  public void passwordLoginStoresSessionAndOpensHome() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    assertEquals(0, page(login));
    agree(login);
    type(login, R.id.et_login_phone_pass, "13800000001");
    type(login, R.id.et_login_psd_pass, "wrong99");
    click(login.findViewById(R.id.rl_login));
    // A wrong password gets the refusal toast and leaves the screen open.
    waitFor("the refusal", () -> "手机号或密码错误".equals(toast()));
    assertFalse(login.isFinishing());

    // The phone field keeps its value, so only the password is retyped.
    type(login, R.id.et_login_psd_pass, "abc123");
    click(login.findViewById(R.id.rl_login));
    waitFor("the login", login::isFinishing);
    assertEquals(server.student("13800000001").get("token"), SpUtils.Companion.getSpToken());
    // The student id and the default phone are stored together with the token, taken from the
    // server's answer for this account.
    assertEquals("1001", SpUtils.Companion.getSpStudentId());
    assertEquals("13800000001", SpUtils.Companion.getSpDefaultPhone());
    assertEquals("com.telletra.main.activity.MainActivity", startedScreen());
  }

  @Test
  public void passwordLoginInputChecks() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    View button = login.findViewById(R.id.rl_login);
    // With the box unticked, the agreement check comes first, before any field is looked at.
    click(button);
    assertEquals("请阅读并同意《隐私政策》及《用户协议》", toast());
    agree(login);
    // The following taps check one case each, in order: empty phone, a phone the format check
    // rejects, empty password, and a five-character password that breaks the 6 to 18 length rule.
    type(login, R.id.et_login_phone_pass, "");
    click(button);
    assertEquals("请输入手机号", toast());
    type(login, R.id.et_login_phone_pass, "12800000001");
    click(button);
    assertEquals("手机号码格式有误", toast());
    type(login, R.id.et_login_phone_pass, "13800000001");
    type(login, R.id.et_login_psd_pass, "");
    click(button);
    assertEquals("登录密码不能为空", toast());
    type(login, R.id.et_login_psd_pass, "abc12");
    click(button);
    assertEquals("登录密码由6-18字母、数字组成", toast());
    // After the length error the password field holds focus.
    assertTrue(login.findViewById(R.id.et_login_psd_pass).hasFocus());
    // None of the refused taps started another screen.
    assertNull(startedScreen());
  }

  @Test
  public void codeLoginWithCaptchaAndSmsCode() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    // The code-method tab switches the pager to page 1.
    click(login.findViewById(R.id.rl_login_verify_code_method));
    assertEquals(1, page(login));
    agree(login);
    String phone = "13900000002";
    type(login, R.id.et_login_phone, phone);
    click(login.findViewById(R.id.rl_get_verify_code));
    // Tapping for a code opens the captcha first; passCaptcha answers it and hands the result back
    // before the code is sent.
    passCaptcha(login);
    TextView codeButton = login.findViewById(R.id.tv_btn_describe);
    waitFor("the countdown", () -> codeButton.getText().toString().endsWith("秒"));
    String code = server.lastSmsCode(phone);
    assertNotNull(code);

    // Picks a wrong code that always differs from the real one: 111111 when the real code is
    // 000000, otherwise 000000.
    type(login, R.id.et_verify_code, "000000".equals(code) ? "111111" : "000000");
    click(login.findViewById(R.id.rl_login));
    // The refusal keeps the screen open, and the real code then logs in.
    waitFor("the refusal", () -> "验证码错误或已失效".equals(toast()));
    assertFalse(login.isFinishing());

    type(login, R.id.et_verify_code, code);
    click(login.findViewById(R.id.rl_login));
    waitFor("the login", login::isFinishing);
    assertEquals(server.student(phone).get("token"), SpUtils.Companion.getSpToken());
    assertEquals("com.telletra.main.activity.MainActivity", startedScreen());
  }

  @Test
  public void passwordNotSetDialogLeadsToCodeLoginAndSetPassword() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    agree(login);
    // This account has no password, so a password login answers with a dialog instead of a
    // session.
    type(login, R.id.et_login_phone_pass, "13800000002");
    type(login, R.id.et_login_psd_pass, "abc12345");
    View decor = login.getWindow().getDecorView();
    click(login.findViewById(R.id.rl_login));
    // The dialog sits in the activity's window, so its buttons are looked up from the decor view.
    waitFor("the dialog", () -> decor.findViewById(R.id.rl_verify_code_login) != null);
    click(decor.findViewById(R.id.rl_verify_code_login));
    assertEquals(1, page(login));
    // Choosing code login switches to page 1 and dismisses the dialog, so its view is gone.
    assertNull(decor.findViewById(R.id.rl_verify_code_login));

    // Back on the password page, the same login shows the dialog again, and its other button leads
    // to SetPasswordActivity.
    click(login.findViewById(R.id.rl_login_password_method));
    click(login.findViewById(R.id.rl_login));
    waitFor("the dialog", () -> decor.findViewById(R.id.rl_set_password) != null);
    click(decor.findViewById(R.id.rl_set_password));
    next(SetPasswordActivity.class);
  }

  @Test
  public void unknownPhoneOffersCodeLoginOnTheCodePage() {
    // kept as a controller, so that the reused (singleTop) screen can be handed the new intent
    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/LoginActivity/service").navigation();
    // ARouter starts the screen itself, so the intent is taken here and built as a kept controller
    // instead of through open().
    Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ActivityController<LoginActivity> c = build(LoginActivity.class, route);
    LoginActivity login = c.get();
    agree(login);
    // The server has no account for this phone, so the login gets a prompt offering code login.
    type(login, R.id.et_login_phone_pass, "13900000003");
    type(login, R.id.et_login_psd_pass, "abc12345");
    View decor = login.getWindow().getDecorView();
    click(login.findViewById(R.id.rl_login));
    waitFor("the prompt", () -> decor.findViewById(R.id.rl_verify_code_login) != null);
    click(decor.findViewById(R.id.rl_verify_code_login));
    // Choosing it starts LoginActivity again with isChangeFirstPaper set, rather than turning the
    // page of the current screen.
    Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(again);
    assertTrue(again.getBooleanExtra("isChangeFirstPaper", false));
    // Handing that intent to the existing screen and then running the looper moves it to the code
    // page.
    c.newIntent(again);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(1, page(login));
  }

  @Test
  public void frameTabsCloseAndBack() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    click(login.findViewById(R.id.rl_login_verify_code_method));
    assertEquals(1, page(login));
    // On the code page the hint row shows, and the forgot-password and register row is hidden but
    // keeps its space (INVISIBLE, not GONE).
    assertEquals(View.VISIBLE, login.findViewById(R.id.tv_tip_or_forget_password).getVisibility());
    assertEquals(View.INVISIBLE, login.findViewById(R.id.rl_forget_password_and_register).getVisibility());
    click(login.findViewById(R.id.rl_login_password_method));
    assertEquals(0, page(login));
    assertEquals(View.VISIBLE, login.findViewById(R.id.rl_forget_password_and_register).getVisibility());

    // Closing login finishes it and opens the home screen with isLogin true.
    click(login.findViewById(R.id.iv_close));
    assertTrue(login.isFinishing());
    Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.telletra.main.activity.MainActivity", home.getComponent().getClassName());
    assertTrue(home.getBooleanExtra("isLogin", false));

    LoginActivity again = open("/LoginActivity/service", LoginActivity.class);
    // The first back only shows the press-again toast; a second back finishes the screen.
    again.onBackPressed();
    assertEquals("再按一次退出", toast());
    assertFalse(again.isFinishing());
    again.onBackPressed();
    assertTrue(again.isFinishing());
  }

  @Test
  public void captchaShowsImageAndReturnsKeyAndCode() {
    LoginActivity login = open("/LoginActivity/service", LoginActivity.class);
    click(login.findViewById(R.id.rl_login_verify_code_method));
    type(login, R.id.et_login_phone, "13900000004");
    click(login.findViewById(R.id.rl_get_verify_code));
    // The captcha request is taken from the login screen's started-for-result list, so the test
    // can build the captcha screen by hand.
    ShadowActivity.IntentForResult req = shadowOf(login).getNextStartedActivityForResult();
    ImageVerifyActivity captcha = build(ImageVerifyActivity.class, req.intent).get();
    ImageView image = captcha.findViewById(R.id.varcodeImage);
    // The image shows once the server's answer arrives, and uuid then holds the key issued with
    // it.
    waitFor("the captcha image", () -> image.getDrawable() != null);
    String key = ReflectionHelpers.getField(captcha, "uuid");
    assertNotNull(server.captchaAnswer(key));

    // Submitting an empty code is refused with a toast, and the screen stays open.
    click(captcha.findViewById(R.id.submit_vertical));
    assertEquals("请输入验证码", toast());
    assertFalse(captcha.isFinishing());

    // AB12 need not be the right answer: the screen hands back whatever was typed, together with
    // the key, under result code 102.
    type(captcha, R.id.image_code_et, "AB12");
    click(captcha.findViewById(R.id.submit_vertical));
    assertTrue(captcha.isFinishing());
    assertEquals(102, shadowOf(captcha).getResultCode());
    assertEquals(key, shadowOf(captcha).getResultIntent().getStringExtra("uuid"));
    assertEquals("AB12", shadowOf(captcha).getResultIntent().getStringExtra("imageCode"));

    // closed before its picture arrives (the stand-in answers once it is closed): the late answer is dropped
    final ActivityController<ImageVerifyActivity> closed;
    // The screen is built and destroyed while holding the server's monitor, so anything in the
    // server that synchronizes on it waits until the screen is gone.
    synchronized (server) {
      closed = build(ImageVerifyActivity.class, req.intent);
      closed.pause().stop().destroy();
    }
    // Once uuid is set on the destroyed screen, the late answer has been handled. The pause and
    // idle then run any work it posted, so a crash from touching the closed screen would fail this
    // test.
    waitFor("the late captcha answer", () -> ReflectionHelpers.getField(closed.get(), "uuid") != null);
    sleep(100);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
