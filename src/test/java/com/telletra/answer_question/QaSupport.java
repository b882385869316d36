package com.telletra.answer_question;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import com.telletra.CommonLibrary.utils.AppUtil;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

/** Backend stand-in, a logged-in student and waiting helpers for the Q&A tests. */
public final class QaSupport {
  private QaSupport() {
  }

  /** Starts the stand-in and points the host setting at it (call before the Application starts). */
  public static BackendServer startBackend() {
    BackendServer server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl());
    return server;
  }

  public static void stopBackend(BackendServer server) {
    server.stop();
    System.clearProperty("app.host");
  }

  /** Logs in through the backend and stores the session the way the login screen does. */
  public static void login(Context context, BackendServer server, String phone, String pwd) throws Exception {
    JSONObject data = post(server, "api/student/stuLogin", null, "phone", phone, "pwd", pwd).getJSONObject("data");
    JSONObject student = data.getJSONObject("student");
    SharePreUtils.putPreString(context, SpUtils.SP_TOKEN, data.getString("token"));
    SharePreUtils.putPreString(context, SpUtils.SP_PHONE, phone);
    SharePreUtils.putPreString(context, SpUtils.SP_STUDENT_ID, student.getString("stuId"));
    SharePreUtils.putPreString(context, SpUtils.SP_USER_NAME, student.optString("stuName"));
    SharePreUtils.putPreString(context, SpUtils.SP_AVATAR, student.optString("photoUrl"));
  }

  /** A plain form POST to the stand-in (token header when given). */
  public static JSONObject post(BackendServer server, String path, String token, String... kv) throws IOException {
    FormBody.Builder form = new FormBody.Builder();
    for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
    Request.Builder req = new Request.Builder().url(server.baseUrl() + path).post(form.build());
    if (token != null) req.header("token", token);
    try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
      return new JSONObject(r.body().string());
    } catch (org.json.JSONException e) {
      throw new IOException(e);
    }
  }

  /** A tap that the screens' double-click guard lets through. */
  public static void click(View view) {
    AppUtil.Companion.setLastClickTime(0);
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (background work included), at most 10 s. */
  public static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
