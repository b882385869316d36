/*
 * Checks that a string stored through the SharedPreferencesUtil singleton under a key is returned
 * unchanged when read back with the same Robolectric application context.
 */
package com.lidroid.xutils.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

	@Test
	public void aSavedStringReadsBackAsSaved() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferencesUtil.getInstance().putString(context, "name", "abc");
		assertEquals("abc", SharedPreferencesUtil.getInstance().getString(context, "name"));
	}
}
