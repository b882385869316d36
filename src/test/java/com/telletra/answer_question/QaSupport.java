/*
 * Shared helpers for the question-and-answer screen tests. They start and stop a BackendServer
 * while switching the app.host system property, and log a student in by calling the backend and
 * writing the session into shared preferences. They also send raw form posts, tap views past the
 * app's click guard, and poll the main looper. startBackend has to run before the Application
 * reads the host, and login after it, since login posts to that server. pickPicture combines these
 * to put one picture into a screen's grid through the real add-picture flow.
 */
package com.telletra.answer_question;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import backend.BackendServer;
import com.telletra.CommonLibrary.utils.AppUtil;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Backend stand-in, a logged-in student and waiting helpers for the Q&A tests. */
public final class QaSupport {
  /**
   * No instances; only static helpers.
   */
  private QaSupport() {
  }

  /** Starts the stand-in and points the host setting at it (call before the Application starts). */
  public static BackendServer startBackend() {
    // Started with port 0, and the URL the app uses is read back from baseUrl, so nothing here
    // depends on a fixed port.
    BackendServer server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl());
    return server;
  }

  public static void stopBackend(BackendServer server) {
    server.stop();
    // Reset after the stop, so the property no longer names the stopped server.
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  /** Logs in through the backend and stores the session the way the login screen does. */
  public static void login(Context context, BackendServer server, String phone, String pwd) throws Exception {
    // Reads data.token and data.student from the login reply; a failed login without them throws
    // JSONException from getJSONObject.
    JSONObject data = post(server, "api/student/stuLogin", null, "phone", phone, "pwd", pwd).getJSONObject("data");
    JSONObject student = data.getJSONObject("student");
    // Token and student id use getString and so must be present. Name and avatar use optString, so
    // missing ones are stored as empty strings.
    SharePreUtils.putPreString(context, SpUtils.SP_TOKEN, data.getString("token"));
    SharePreUtils.putPreString(context, SpUtils.SP_PHONE, phone);
    SharePreUtils.putPreString(context, SpUtils.SP_STUDENT_ID, student.getString("stuId"));
    SharePreUtils.putPreString(context, SpUtils.SP_USER_NAME, student.optString("stuName"));
    SharePreUtils.putPreString(context, SpUtils.SP_AVATAR, student.optString("photoUrl"));
  }

  /** A plain form POST to the stand-in (token header when given). */
  public static JSONObject post(BackendServer server, String path, String token, String... kv) throws IOException {
    FormBody.Builder form = new FormBody.Builder();
    // kv is read as key, value pairs: ("phone", "1", "pwd", "x") adds two fields. An odd length
    // throws ArrayIndexOutOfBoundsException on the last key.
    for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
    Request.Builder req = new Request.Builder().url(server.baseUrl() + path).post(form.build());
    if (token != null) req.header("token", token);
    // try-with-resources closes the response once its body has been read into the JSONObject.
    try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
      return new JSONObject(r.body().string());
    } catch (org.json.JSONException e) {
      // Wrapped so callers only declare IOException; a non-JSON body ends up here.
      throw new IOException(e);
    }
  }

  /** A tap that the screens' double-click guard lets through. */
  public static void click(View view) {
    // A last click time of 0 makes this tap look far from any earlier one, so the guard does not
    // drop taps that tests fire in quick succession.
    AppUtil.Companion.setLastClickTime(0);
    view.performClick();
    // Idling runs whatever the click posted to the main looper before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (background work included), at most 30 s. */
  public static void await(BooleanSupplier condition) {
    // Deadline on the wall clock. Each pass idles the main looper and then sleeps 10 ms, so
    // background threads can finish and post their results back.
    long end = System.currentTimeMillis() + 30_000;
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

  /**
   * Picks a small JPEG through the screen's picture grid: add-picture button, album in the bottom
   * sheet, the picker's result handed back; waits until the grid shows it.
   */
  public static void pickPicture(AppCompatActivity a) throws IOException {
    // Granted up front, so the album path is not held up by a permission request.
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    File picture = new File(a.getCacheDir(), "picked.jpg");
    // A 64x48 red bitmap compressed at quality 90 gives a small but real JPEG file to upload.
    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    try (FileOutputStream out = new FileOutputStream(picture)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    click(a.findViewById(R.id.iv_add_picture));
    // The bottom sheet is a DialogFragment added under the tag NiceDialog; the cast or getView
    // fails if the add button shows something else.
    DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("NiceDialog");
    click(sheet.getView().findViewById(com.telletra.CommonLibrary.R.id.rl_pw_btn_photo));
    ShadowActivity shadow = shadowOf(a);
    // The album tap starts the picker for a result. Instead of running the picker, the result is
    // handed straight back with the file path under select_result.
    ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
    ArrayList<String> picked = new ArrayList<>();
    picked.add(picture.getAbsolutePath());
    shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    GridView grid = a.findViewById(R.id.gv_picture);
    // The count is taken after the result is handed back, so this relies on the grid gaining the
    // picture only later, through the looper that await idles; it then expects exactly one more
    // item.
    int before = grid.getAdapter().getCount();
    await(() -> grid.getAdapter().getCount() == before + 1);
  }
}
