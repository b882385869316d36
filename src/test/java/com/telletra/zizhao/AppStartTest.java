package com.telletra.zizhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.telletra.CommonLibrary.base.BaseApplication;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.inter.AppService;
import com.telletra.CommonLibrary.svg.GlideRequests;
import com.telletra.zizhao.bean.application.MainApplication;
import com.telletra.zizhao.provider.AppProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application from the manifest starts: component graph, routes, image loader, OSS client. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void applicationStartsWithGraphRoutesAndClients() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof MainApplication);

    AppComponent graph = BaseApplication.appComponent;
    assertSame(app, graph.getContext());
    assertSame(graph.getOkHttpClient(), graph.getOkHttpClient());
    assertEquals(20_000, graph.getOkHttpClient().connectTimeoutMillis());

    // provider route by path and by type
    assertTrue(ARouter.getInstance().build("/app/service").navigation() instanceof AppProvider);
    assertEquals("com.telletra.zizhao", ARouter.getInstance().navigation(AppService.class).getApplicationId());

    // the app's Glide API is what Glide hands out
    assertTrue(Glide.with(app) instanceof GlideRequests);
    assertNotNull(BaseApplication.Companion.getOss());
  }
}
