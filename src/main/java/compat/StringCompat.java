/*
 * Static string helpers. They include an emptiness test that also treats the text "null" as empty,
 * an MD5 hex key, readable byte sizes, a dp-to-pixel conversion and a seconds-to-clock formatter.
 */
package compat;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class StringCompat {

	/** True for null, blank text and the text "null". */
	public static boolean isNull(String str) {
		// Trims first, so " NULL " and "\t" both count as null.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	/** MD5 of key as 32 lower-case hex digits, usable as a DiskLruCache key. */
	public static String hashKeyForDisk(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII keys hash according to that
			// charset.
			digest.update(key.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// b & 0xff gives a value from 0 to 255, so negative bytes print as two digits,
				// e.g. -1 as "ff".
				sb.append(String.format(Locale.US, "%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The fallback is a decimal hash code, which may be negative and is not 32 characters
			// long.
			return String.valueOf(key.hashCode());
		}
	}

	/** Bytes in the largest fitting unit with two decimals, e.g. "512B", "1.50KB", "105.30MB", "2.00GB". */
	public static String getPrintSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		// 1536 bytes gives 1.5, shown as "1.50KB"; exactly 1024 bytes already moves to "1.00KB".
		double value = size / 1024.0;
		if (value < 1024) {
			return String.format(Locale.US, "%.2fKB", value);
		}
		value = value / 1024.0;
		if (value < 1024) {
			return String.format(Locale.US, "%.2fMB", value);
		}
		// GB is the largest unit, so 2 TB prints as "2048.00GB".
		return String.format(Locale.US, "%.2fGB", value / 1024.0);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds non-negative results to the nearest pixel, e.g. 3 dp
		// at density 1.5 gives 4.5 + 0.5, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/** Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". */
	public static String getCourseTime(int seconds) {
		// Hours are not capped at 24, so 90000 gives "25:00:00".
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}
}
