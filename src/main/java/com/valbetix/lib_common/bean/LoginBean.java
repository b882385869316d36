package com.valbetix.lib_common.bean;

/**
 * data of the login answers of ApiService.
 */
public class LoginBean {
}
