/*
 * Starts a BackendServer once for the class and points the app.host system property at its base
 * URL before Robolectric creates the manifest's Application, whose OSS client must then talk to
 * it. The one test inspects what that start-up left in statics: the component graph in
 * BaseApplication.appComponent, ARouter's routes, Glide's request type and the OSS client. The
 * property is put back after the class, so later classes in the run see the default host again.
 */
package com.telletra.zizhao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import backend.BackendServer;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.telletra.CommonLibrary.base.BaseApplication;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.inter.AppService;
import com.telletra.CommonLibrary.svg.GlideRequests;
import com.telletra.zizhao.bean.application.MainApplication;
import com.telletra.zizhao.provider.AppProvider;

import me.nereo.multi_image_selector.activity.ScrollImagePagerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application from the manifest starts: component graph, routes, image loader, OSS client. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl()); // before the Application starts
  }

  @AfterClass
  public static void stopBackend() {
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
    server.stop();
  }

  @Test
  public void applicationStartsWithGraphRoutesAndClients() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof MainApplication);

    AppComponent graph = BaseApplication.appComponent;
    assertSame(app, graph.getContext());
    // Both calls give the same instance, so the graph hands out one shared OkHttpClient rather
    // than a new one per request.
    assertSame(graph.getOkHttpClient(), graph.getOkHttpClient());
    // connectTimeoutMillis is in milliseconds, so the graph sets a 20-second connect timeout.
    assertEquals(20_000, graph.getOkHttpClient().connectTimeoutMillis());

    // provider route by path and by type
    assertTrue(ARouter.getInstance().build("/app/service").navigation() instanceof AppProvider);
    // Lookup by the AppService type must reach the same provider, which reports the app's package
    // name as its application id.
    assertEquals("com.telletra.zizhao", ARouter.getInstance().navigation(AppService.class).getApplicationId());

    // an activity route resolves and starts its screen
    ARouter.getInstance().build("/ScrollImagePagerActivity/service").navigation();
    // Robolectric does not run a started activity; it records the Intent on the Application's
    // shadow, so the route is checked by reading that Intent back.
    assertEquals(ScrollImagePagerActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    // the app's Glide API is what Glide hands out
    assertTrue(Glide.with(app) instanceof GlideRequests);
    // the OSS client uploads to the stand-in the setting points at
    byte[] picture = {1, 2, 3};
    BaseApplication.Companion.getOss().putObject(new PutObjectRequest("xwstaticsources", "liveUploadFile/a.jpg", picture));
    // The bytes stored under bucket and key at this server show that the OSS client's endpoint
    // came from app.host.
    assertArrayEquals(picture, server.object("xwstaticsources/liveUploadFile/a.jpg"));
  }
}
