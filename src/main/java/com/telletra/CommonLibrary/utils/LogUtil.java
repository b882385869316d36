/*
 * Static entry points for five log levels, each with and without a key, plus eAll; no method reads
 * its arguments, so any string, null included, can be passed and no call throws.
 */
package com.telletra.CommonLibrary.utils;

/**
 * 日志工具，各方法当前均为空实现，不输出任何日志
 * E：Error W: Warm
 * D:Debug I:Info V:Verbose
 */
@SuppressWarnings("unused")
public class LogUtil {

    public static final String TAG = "==========";

    public static void v(String msg) {
    }

    public static void v(String key, String msg) {
    }

    public static void d(String msg) {
    }

    public static void d(String key, String msg) {
    }

    public static void i(String msg) {
    }

    public static void i(String key, String msg) {
    }

    public static void w(String msg) {
    }

    public static void w(String key, String msg) {
    }

    public static void e(String msg) {
    }

    public static void e(String key, String msg) {
    }

    public static void eAll(String Key, String msg) {
    }
}
