/*
 * Lists data-binding variable ids; here only _all exists, with id 0.
 */
package com.telletra.zizhao;

public class BR {
    public static final int _all = 0;
    public BR() {}
}
