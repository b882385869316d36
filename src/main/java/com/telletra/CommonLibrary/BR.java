/*
 * Holds one int constant, _all, fixed at zero.
 */
package com.telletra.CommonLibrary;

public class BR {
  public static final int _all = 0;
}
