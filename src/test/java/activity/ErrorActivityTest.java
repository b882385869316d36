/*
 * Robolectric test of the crash screen. It installs CustomActivityOnCrash and feeds an exception
 * to the installed default handler. It then checks that the started activity is ErrorActivity and
 * that it shows the trace. Finally it checks that the restart button starts the main activity
 * class.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.lanvizo.lib_tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The config applies the shadow, so the library's process kill does nothing during the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ErrorActivityTest.ShadowKeepProcess.class)
public class ErrorActivityTest {

    /** CustomActivityOnCrash ends the process after handing over; the test JVM must live on. */
    @Implements(value = CustomActivityOnCrash.class, isInAndroidSdk = false)
    public static class ShadowKeepProcess {
        @Implementation
        protected static void killCurrentProcess() {
        }
    }

    @Test
    public void crashShowsTheTraceAndRestartStartsTheAppAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The JVM-wide default handler outlives each test's Application, and a second install()
        // keeps the first Application: redo this Application's install on a clear handler.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CustomActivityOnCrash.install(app);
        // Calling the handler directly simulates an uncaught crash on this thread without throwing
        // into JUnit.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // Robolectric records started activities instead of launching them, so the crash intent
        // can be read back.
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), crash.getComponent().getClassName());

        // setup runs create, start and resume with the crash intent, so the screen reads whatever
        // the handler put into it.
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, crash).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.error_details)).getText().toString();
        // Passing the shown text as the message makes a failure print what was actually displayed.
        assertTrue(shown, shown.contains("java.lang.IllegalStateException: boom"));

        screen.findViewById(R.id.restart_button).performClick();
        // Only the component name is checked; the restarted activity is never created under
        // Robolectric.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.telletra.main.activity.MainActivity", restart.getComponent().getClassName());
    }
}
