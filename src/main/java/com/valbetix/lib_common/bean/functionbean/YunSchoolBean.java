/*
 * A payload class with no fields, plus an equally empty nested ListBean.
 */
package com.valbetix.lib_common.bean.functionbean;

/**
 * data of ApiService.nsinstch; ListBean is the data of ApiService.nstch.
 */
public class YunSchoolBean {

    public static class ListBean {
    }
}
