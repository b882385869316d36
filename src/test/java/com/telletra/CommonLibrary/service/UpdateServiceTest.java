/*
 * Starts UpdateService with an app name, a download URL on the local BackendServer and a version
 * name, then waits for it to start the installer. It checks the install intent, the progress
 * events sent to a registered AboutScreen subscriber, the saved APK's size, and that a
 * notification was posted.
 */
package com.telletra.CommonLibrary.service;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import backend.BackendServer;
import com.telletra.CommonLibrary.utils.EventUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The update service downloads the served APK, reports progress and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
  public static class AboutScreen {
    /**
     * Every progress event is kept in arrival order, so the last one can be compared with the
     * finished file.
     */
    final List<EventUtils.onClickSettingUpdate> progress = new ArrayList<>();

    @Subscribe public void on(EventUtils.onClickSettingUpdate e) { progress.add(e); }
  }

  private BackendServer server;
  private final AboutScreen about = new AboutScreen();

  @Before
  public void setUp() {
    // Port 0 lets the system pick a free port, which is why URLs are built from baseUrl().
    server = BackendServer.start(0);
    Application app = RuntimeEnvironment.getApplication();
    // Both paths report 100,000 blocks with 50,000 free and 50,000 available, so free-space
    // queries on the cache and data directories see room for the download.
    ShadowStatFs.registerStats(app.getExternalCacheDir(), 100_000, 50_000, 50_000);
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    EventBus.getDefault().register(about);
  }

  @After
  public void tearDown() {
    EventBus.getDefault().unregister(about);
    // Stopped after unregistering, so each test gets its own server on a new port.
    server.stop();
  }

  @Test
  public void downloadsReportsProgressAndOpensInstaller() {
    Application app = RuntimeEnvironment.getApplication();
    Intent start = new Intent(app, UpdateService.class)
        .putExtra("appname", "zizhao")
        .putExtra("appurl", server.baseUrl() + "download/app-release.apk")
        .putExtra("versionName", "1.9.6");
    // create and then startCommand, with flags 0 and start id 1, mirror a real start. The download
    // finishes later, hence the wait that follows.
    Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);

    await(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The install URI comes from this FileProvider authority, not from a file path.
    assertEquals("com.telletra.zizhao.fileProvider", install.getData().getAuthority());

    assertFalse(about.progress.isEmpty());
    EventUtils.onClickSettingUpdate last = about.progress.get(about.progress.size() - 1);
    // The final event has downloaded bytes equal to the total, which shows the download completed.
    assertEquals(last.getAllSize(), last.getDownSize());
    // external cache when mounted, else the files dir
    File apk = new File(new File(app.getExternalCacheDir(), "MyTempZiZhao"), "zizhaoV1.9.6.apk");
    if (!apk.exists()) apk = new File(app.getFilesDir(), "zizhaoV1.9.6.apk");
    assertEquals(last.getAllSize(), apk.length());

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertTrue(shadowOf(nm).getAllNotifications().size() > 0);
  }
}
