/*
 * Generic precondition helper that returns its argument, so the check fits inline, e.g. field =
 * checkNotNull(arg).
 */
package com.valbetix.lib_common.util;

public class Utils {

    /** Returns reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
