package com.valbetix.lib_common.bean.functionbean;

/**
 * data of ApiService.nsins.
 */
public class NsInsBean {
}
