/*
 * Pins StringCompat's helpers by example: null, blank text and the text null all count as null.
 * Small sizes print as whole bytes, and larger ones with two decimals in KB, MB or GB. Seconds
 * print as hh:mm:ss, and disk keys are 32 lowercase hex digits that differ for different URLs.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringCompatTest {

	@Test
	public void nullChecksSizesTimesAndDiskKeys() {
		assertTrue(StringCompat.isNull(null));
		assertTrue(StringCompat.isNull("  "));
		assertTrue(StringCompat.isNull("null"));
		assertTrue(StringCompat.isNotNull("true"));

		assertEquals("512B", StringCompat.getPrintSize(512));
		assertEquals("1.50KB", StringCompat.getPrintSize(1536));
		assertEquals("105.30MB", StringCompat.getPrintSize((long) (105.3 * 1024 * 1024)));
		assertEquals("2.00GB", StringCompat.getPrintSize(2L * 1024 * 1024 * 1024));

		// 3725 s is 1 h, 2 min and 5 s, with each field padded to two digits.
		assertEquals("01:02:05", StringCompat.getCourseTime(3725));
		assertEquals("00:00:59", StringCompat.getCourseTime(59));

		String key = StringCompat.hashKeyForDisk("http://host/a?b=1");
		assertTrue(key.matches("[0-9a-f]{32}"));
		assertFalse(key.equals(StringCompat.hashKeyForDisk("http://host/a?b=2")));
	}
}
