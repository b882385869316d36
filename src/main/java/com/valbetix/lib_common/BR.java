package com.valbetix.lib_common;

/**
 * A generated class to get resolved binding IDs.
 */
public class BR {
  /**
   * Binding id 0 is the catch-all entry; it is the only id this module defines.
   */
  public final static int _all = 0;
}
