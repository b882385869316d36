/*
 * Checks that ResUtil.getString with a resource id and one integer argument returns the same text
 * as Context.getString for that id.
 */
package com.pelvilio.library.core.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResUtilTest {

  @Test
  public void aStringWithOneNumberArgumentIsFormattedNotLookedUpAsPlural() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(context.getString(android.R.string.ok), new ResUtil(context).getString(android.R.string.ok, 1));
  }
}
