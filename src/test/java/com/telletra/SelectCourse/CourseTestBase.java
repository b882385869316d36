/*
 * Provides the shared Robolectric setup for the course screen tests. One BackendServer per test
 * class is started on a free port before the app reads app.host, and tap guards are reset before
 * each test. It offers helpers to log in over plain HTTP, fetch a package, open a screen by route
 * and drive the paused main looper. The order a test needs is: log in or write preferences with
 * put, open the screen, then waitFor asynchronous replies before asserting. open, row and tap all
 * lay the window out at a fixed size, so RecyclerView rows are bound and can be found.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telletra.CommonLibrary.bean.CourseBean;
import com.telletra.CommonLibrary.utils.SharePreUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import tools.ButtonFastpoint;

import backend.BackendServer;

/** Starts the backend stand-in before the Application, logs students in over HTTP as the login screen would. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class CourseTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // Port 0 lets the server pick a free port; baseUrl includes it, and app.host is set to it
        // before any test creates the Application.
        server = BackendServer.start(0);
        System.setProperty("app.host", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
    }

    /** The tap guards keep their last time in statics, which outlive a test here (the clock restarts). */
    @Before
    public void resetTapGuards() {
        // With lastClickTime at 0, the first tap of a test is measured against time 0 rather than
        // a timestamp left by an earlier test, which could fall inside the guard window and drop
        // the click.
        ReflectionHelpers.setStaticField(ButtonFastpoint.class, "lastClickTime", 0L);
        ButtonFastpoint.resetMark();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A form POST to the stand-in; the JSON reply. */
    protected static JsonObject post(String path, String token, String... kv) throws Exception {
        // kv alternates key and value; an odd count throws at kv[i + 1]. Only values are
        // URL-encoded, so ("pwd", "a b") becomes "pwd=a+b" and pairs are joined with '&'.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token sends no header, as login and package lookups do.
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failing endpoint fails the test instead
        // of returning JSON.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream; it does not return 0 for a non-empty
            // buffer, so the loop ends only at the end.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** Logs in and keeps what the login screen keeps; returns the token. */
    protected static String login(String phone, String pwd) throws Exception {
        // Fails with a NullPointerException if the reply has no data, student or token, for
        // example on wrong credentials.
        JsonObject data = post("api/student/stuLogin", null, "phone", phone, "pwd", pwd).getAsJsonObject("data");
        JsonObject st = data.getAsJsonObject("student");
        String token = data.get("token").getAsString();
        put("token", token);
        put("phone", phone);
        // All profile fields are stored as strings through SharePreUtils, so the screens read them
        // from preferences exactly as after a real login.
        put("studentId", st.get("stuId").getAsString());
        put("user_name", st.get("stuName").getAsString());
        put("provinceName", st.get("province").getAsString());
        put("school", st.get("school").getAsString());
        put("gradeId", st.get("grade").getAsString());
        return token;
    }

    protected static void put(String key, String value) {
        SharePreUtils.putPreString(app(), key, value);
    }

    /** A course package as the course lists hand it on. */
    protected static CourseBean.Data course(long packageId) throws Exception {
        // Posted without a token; Gson maps the reply's data onto the same bean type the screens
        // receive as courseData.
        JsonObject reply = post("api/package/getPackageByPId", null, "packageId", "" + packageId);
        return new Gson().fromJson(reply.get("data"), CourseBean.Data.class);
    }

    /** Navigates by route (as the app does) and starts the screen the router asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Postcard postcard) throws Exception {
        // Under Robolectric, navigation only records the intent on the application's shadow;
        // nothing is shown until the activity is built below.
        postcard.navigation();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no screen for " + postcard.getPath(), intent != null);
        // The class comes from the intent, so T is whatever screen the route resolved to; a
        // mismatch with the caller's type surfaces as a ClassCastException at the caller.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        layout(activity);
        return activity;
    }

    /**
     * Measures and lays out the window root at exactly 1080 by 1920 pixels. Without it
     * RecyclerViews bind no rows and findViewHolderForAdapterPosition returns null.
     */
    protected static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper (HTTP replies, posted work, its clock) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is real time. Each round advances the paused main looper's clock by 20 ms,
        // then sleeps 20 ms so background threads such as HTTP calls can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after idling, so one that already holds returns after a
            // single 20 ms round.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** A tap after the app's double-tap window (500 ms) has passed. */
    protected static void tap(View v) throws InterruptedException {
        // The sleep is real time: 600 ms clears the 500 ms window by 100 ms. idle() afterwards
        // runs what the click posted, but not work delayed into the future.
        Thread.sleep(600);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View row(RecyclerView list, int position, int id, Activity a) {
        // Laying out again binds rows added since the last layout; the assertion fails if the row
        // is still unbound, for example beyond the 1920-pixel height.
        layout(a);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position, h != null);
        return h.itemView.findViewById(id);
    }

    /**
     * Each call removes one recorded intent; it returns null when none is left.
     */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
