/*
 * Drives ButtonFastpoint's two guards on Robolectric's controlled clock. isFastDoubleClick refuses
 * a second call at the same instant and accepts one 600 ms later. isFastSixtyClick refuses a call
 * 30 s after an accepted one but accepts one after a further 31 s.
 */
package tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonFastpointTest {

	@Test
	public void repeatsInsideTheWindowAreRefused() {
		// the class keeps its last click across the tests of this JVM: let any earlier window pass
		ButtonFastpoint.isFastDoubleClick();
		ButtonFastpoint.resetMark();
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));

		assertFalse(ButtonFastpoint.isFastDoubleClick());
		assertTrue(ButtonFastpoint.isFastDoubleClick());
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		assertFalse(ButtonFastpoint.isFastDoubleClick());

		assertFalse(ButtonFastpoint.isFastSixtyClick());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
		assertTrue(ButtonFastpoint.isFastSixtyClick());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
		assertFalse(ButtonFastpoint.isFastSixtyClick());
		// The last accepted call was at this same instant, so the pass right after resetMark shows
		// that it cleared the mark.
		ButtonFastpoint.resetMark();
		assertFalse(ButtonFastpoint.isFastSixtyClick());
	}
}
