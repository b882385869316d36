/*
 * Feeds ParseUtils.ParseString three bodies. A status-200 envelope gives its data array back as
 * raw JSON text, and a status-500 envelope keeps its message but is not a success. A non-JSON page
 * gives a failed result with null data instead of an exception.
 */
package com.valbetix.lib_common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParseUtilsTest {

	@Test
	public void unwrapsDataOfASuccessAndRefusesABadBody() {
		ParseUtils ok = ParseUtils.ParseString("{\"status\":200,\"message\":\"操作成功\",\"data\":[{\"fileName\":\"a\"}]}");
		assertTrue(ok.isSuccess());
		assertEquals("[{\"fileName\":\"a\"}]", ok.getData());

		ParseUtils refused = ParseUtils.ParseString("{\"status\":500,\"message\":\"试卷已提交\",\"data\":null}");
		assertFalse(refused.isSuccess());
		assertEquals("试卷已提交", refused.getMessage());

		ParseUtils bad = ParseUtils.ParseString("<html>502 Bad Gateway</html>");
		assertFalse(bad.isSuccess());
		assertNull(bad.getData());
	}
}
