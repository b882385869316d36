/*
 * Two debounce gates that keep process-wide static state under the class lock: a short window for
 * any click and a one-minute window for marks. A rejected call does not move its window. With taps
 * every 400 ms, the calls at 0 and 800 ms are accepted and the one at 400 ms is rejected.
 */
package tools;

import android.os.SystemClock;

/**
 * Guards against repeated taps: isFastDoubleClick for any button, isFastSixtyClick for adding a
 * course mark (at most one a minute until resetMark).
 */
public class ButtonFastpoint {

	private static final long DOUBLE_CLICK_MS = 500;
	private static final long MARK_MS = 60 * 1000;

	private static long lastClickTime;
	private static long lastMarkTime;
	private static boolean marked;

	/** True when called again within 500 ms of the last accepted call. */
	public static synchronized boolean isFastDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		// lastClickTime starts at 0, so the very first call is accepted.
		if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < DOUBLE_CLICK_MS) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/** True when called again within 60 s of the last accepted call. */
	public static synchronized boolean isFastSixtyClick() {
		long now = SystemClock.elapsedRealtime();
		// marked tells "no mark yet" apart from a stored time, because elapsedRealtime can be
		// small soon after boot.
		if (marked && now >= lastMarkTime && now - lastMarkTime < MARK_MS) {
			return true;
		}
		// Only accepted calls store a time, so the minute counts from the last accepted mark.
		marked = true;
		lastMarkTime = now;
		return false;
	}

	/** Forgets the last mark, so the next isFastSixtyClick is accepted. */
	public static synchronized void resetMark() {
		marked = false;
		lastMarkTime = 0;
	}
}
