/*
 * Provides static helpers for the a_expand tests. The app is pointed at a fixed loopback port
 * before the Application exists, and a fresh BackendServer can then be started on that port for
 * each test. They log a student in over OkHttp and store the profile under SpUtils keys, and they
 * open screens by route after checking the route led to the expected class. Routes whose group is
 * not registered can be given a placeholder, so navigation to them can still be inspected. Call
 * order: useBackendHost in @BeforeClass, startBackend per test, login, then open.
 */
package com.telletra.a_expand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Backend stand-in, a signed-in student and screen launching for the a_expand tests. */
public final class ExpandTestSupport {
  /**
   * Only static helpers; no instances.
   */
  private ExpandTestSupport() {
  }

  /**
   * Set by useBackendHost and reused by startBackend, so each fresh server listens where app.host
   * already points.
   */
  private static int port;

  /**
   * Points the app at a free loopback port (call it in @BeforeClass: the Application, created
   * before each test's @Before, builds its OSS client from the setting).
   */
  public static void useBackendHost() {
    // A probe server on port 0 finds a free port and is stopped at once; app.host keeps its
    // baseUrl, and startBackend later reopens that port.
    BackendServer probe = BackendServer.start(0);
    port = probe.port();
    probe.stop();
    System.setProperty("app.host", probe.baseUrl());
  }

  /** A fresh stand-in (seed state) on the port the app points at. */
  public static BackendServer startBackend() {
    // Each call gives a server in seed state. Without an earlier useBackendHost the port is 0, so
    // a random port is chosen that app.host does not name.
    return BackendServer.start(port);
  }

  /** One POST to the stand-in with the student's token; the whole answer as JSON. */
  public static JSONObject post(BackendServer server, String path, String... fields) throws Exception {
    FormBody.Builder form = new FormBody.Builder();
    // fields alternates name and value; FormBody does the encoding.
    for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
    Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(form.build());
    // The token is read back from the preferences login wrote; when it is null or empty no header
    // is sent, as for login itself.
    String token = SpUtils.Companion.getSpToken();
    if (token != null && !token.isEmpty()) request.header("token", token);
    // try-with-resources closes the response after its body is read as a string and parsed.
    try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
      return JSON.parseObject(response.body().string());
    }
  }

  /** Logs in as the login screen does and keeps the profile where SpUtils reads it. */
  public static void login(BackendServer server, String phone, String pwd) throws Exception {
    // Unlike CourseTestBase.login, the keys are SpUtils' constants, so SpUtils getters find the
    // values.
    JSONObject data = post(server, "api/student/stuLogin", "phone", phone, "pwd", pwd).getJSONObject("data");
    JSONObject student = data.getJSONObject("student");
    android.app.Application app = RuntimeEnvironment.getApplication();
    SharePreUtils.INSTANCE.putPreString(app, SpUtils.SP_TOKEN, data.getString("token"));
    SharePreUtils.INSTANCE.putPreString(app, SpUtils.SP_PHONE, phone);
    SharePreUtils.INSTANCE.putPreString(app, SpUtils.SP_STUDENT_ID, student.getString("stuId"));
    SharePreUtils.INSTANCE.putPreString(app, SpUtils.SP_USER_NAME, student.getString("stuName"));
    SharePreUtils.INSTANCE.putPreString(app, SpUtils.SP_PROVINCE_NAME, student.getString("province"));
    SharePreUtils.INSTANCE.putPreString(app, SpUtils.SP_SCHOOL, student.getString("school"));
    SharePreUtils.INSTANCE.putPreString(app, SpUtils.SP_GRADE_ID, student.getString("grade"));
  }

  /** Navigates to the path through ARouter and starts the screen it opened. */
  public static <T extends Activity> T open(Class<T> type, String path, String... extras) {
    com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
    // Extras are string pairs only; an odd count throws at extras[i + 1].
    for (int i = 0; i < extras.length; i += 2) postcard.withString(extras[i], extras[i + 1]);
    postcard.navigation();
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The intent must target exactly the requested class, so a route resolving to another screen
    // fails with the intent in the message.
    if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
      throw new AssertionError("route " + path + " did not open " + type.getSimpleName() + ": " + intent);
    }
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Starts the screen an activity asked for last (explicit intent or route). */
  public static Intent nextStarted(Activity from) {
    // Reads the activity's own shadow, which records starts made from that activity rather than
    // from the application.
    return shadowOf(from).getNextStartedActivity();
  }

  /**
   * A route of another part that may not be in this build: when its table is absent, the path
   * goes to a plain placeholder screen, so the navigation (path and extras) can still be seen.
   */
  public static void ensureRoute(String path) throws Exception {
    // ARouter's Warehouse keeps its route tables in static fields, reached here by reflection.
    Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
    Map<String, Object> groups = ReflectionHelpers.getStaticField(warehouse, "groupsIndex");
    // The group is the first path segment: "/mine/list" gives "mine". The path must start with '/'
    // and contain a second '/', or substring throws.
    String group = path.substring(1, path.indexOf('/', 1));
    // A registered group is left alone, so real routes are never replaced.
    if (groups.containsKey(group)) return;
    Map<String, RouteMeta> routes = ReflectionHelpers.getStaticField(warehouse, "routes");
    // The path is put straight into the resolved routes with plain Activity as target. Navigating
    // to it then records an intent whose path and extras nextStarted can read.
    routes.put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE));
  }
}
