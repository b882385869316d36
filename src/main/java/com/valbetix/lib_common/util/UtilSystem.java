/*
 * Static getters that return the device model and brand straight from android.os.Build.
 */
package com.valbetix.lib_common.util;

import android.os.Build;

public class UtilSystem {

    /** 手机型号 */
    public static String getModel() {
        return Build.MODEL;
    }

    /** 手机厂商 */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }
}
