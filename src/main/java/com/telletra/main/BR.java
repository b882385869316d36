/*
 * Holds the data binding property ids; only _all is defined, with value 0.
 */
package com.telletra.main;

public class BR {
  public static final int _all = 0;
}
