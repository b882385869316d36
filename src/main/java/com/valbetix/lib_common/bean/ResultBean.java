/*
 * Generic reply holder: a numeric code, a message and a payload of type T. It has getters only,
 * and nothing here writes the fields.
 */
package com.valbetix.lib_common.bean;

/**
 * Answer envelope of ApiService: code (600 = ok, 603 = show message), message and data.
 */
public class ResultBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
