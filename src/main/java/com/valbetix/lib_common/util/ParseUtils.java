/*
 * Turns a response body into a result object through the static factory. The instance fields are
 * written only inside that factory and afterwards are only read through the getters.
 */
package com.valbetix.lib_common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Unwraps the backend's answer {"status": 200, "message": ..., "data": ...}. A body that is not
 * such an object parses as a failure whose message says so.
 */
public class ParseUtils {

    private static final int SUCCESS = 200;

    private boolean success;
    private String data;
    private String message;

    public static ParseUtils ParseString(String body) {
        ParseUtils result = new ParseUtils();
        try {
            JSONObject object = JSON.parseObject(body);
            // No object to read: success stays false and data stays null, with a fixed message.
            if (object == null) {
                result.message = "数据为空";
                return result;
            }
            Integer status = object.getInteger("status");
            // Success needs a numeric status of exactly 200. A missing status, or for example 201,
            // gives false, yet message and data are still filled.
            result.success = status != null && status == SUCCESS;
            result.message = object.getString("message");
            // JSON text of an object or array, the plain text of a string.
            result.data = object.getString("data");
        } catch (RuntimeException e) {
            // Malformed text ends here: success stays false, data stays null, and a fixed message
            // replaces anything read so far.
            result.message = "数据解析失败";
        }
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
