/*
 * Checks that MD5Utils.MD5 returns the digest as 32 lowercase hex digits, for a short text and for
 * an empty one.
 */
package com.valbetix.lib_common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilsTest {

	@Test
	public void hexDigestOfUtf8Text() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.MD5(""));
	}
}
