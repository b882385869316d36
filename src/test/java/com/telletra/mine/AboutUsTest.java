/*
 * Drives the about screen's update check and its phone row against the class's BackendServer,
 * checking only what the app shows or starts. The update test first checks against the server's
 * initial version. It then publishes a newer version and follows the dialog through to the started
 * download service. The phone test taps the contact row before and after the call permission is
 * granted.
 */
package com.telletra.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.telletra.CommonLibrary.service.UpdateService;
import com.telletra.mine.activity.AboutUsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About us (version, phone, update check against the stand-in's published version). */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends MineTestSupport {

  @Test
  public void showsVersionAndOffersNewerVersionOnly() {
    AboutUsActivity about = open("/AboutUsActivity/service", AboutUsActivity.class);
    assertEquals("V1.9.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

    // With no newer version published yet, the check only toasts that the app is current.
    click(about.findViewById(R.id.rl_check_update));
    waitForToast("当前已是最新版本");

    // Publishing a version on the server makes the next check find an update; the dialog must then
    // show the soft-update panel and hide the hard-update one.
    server.publishVersion(33, "2.0.0", 0);
    click(about.findViewById(R.id.rl_check_update));
    waitFor("the update dialog", () -> niceDialog(about) != null);
    View dialog = niceDialog(about);
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_soft_update).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.rl_hard_update).getVisibility());

    Application app = RuntimeEnvironment.getApplication();
    // The storage permission is granted before confirming, because the test expects the confirm
    // tap to start UpdateService directly.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    click(dialog.findViewById(R.id.rl_confirm));
    Intent download = shadowOf(app).getNextStartedService();
    assertNotNull("no download started", download);
    assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
    // The download URL is built on the server's base URL, so it matches only while app.host points
    // at this server.
    assertEquals(server.baseUrl() + "download/app-release.apk", download.getStringExtra("appurl"));
    assertEquals("2.0.0", download.getStringExtra("versionName"));
    // Once the download starts, the screen shows a second NiceDialog, recognised by its progress
    // bar.
    waitFor("the progress dialog", () -> niceDialog(about) != null
        && niceDialog(about).findViewById(R.id.pb_progressbar) != null);
  }

  @Test
  public void contactPhoneDialsOnlyWithPermission() {
    AboutUsActivity about = open("/AboutUsActivity/service", AboutUsActivity.class);
    click(about.findViewById(R.id.rl_contact_phone));
    // Without CALL_PHONE the tap only toasts and starts nothing.
    waitForToast("开启权限后才能拨打电话");

    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    click(about.findViewById(R.id.rl_contact_phone));
    Intent call = shadowOf(about).getNextStartedActivity();
    assertNotNull("nothing dialled", call);
    assertEquals(Intent.ACTION_CALL, call.getAction());
    // The dialled Uri may carry the number's spaces encoded as %20, so they are turned back before
    // comparing.
    assertEquals("tel:400 000 0000", call.getData().toString().replace("%20", " "));
  }
}
