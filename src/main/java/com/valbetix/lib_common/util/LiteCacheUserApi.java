/*
 * Names the keys under which user and session values live in the Lite.tableCache string store,
 * lists the user type codes those values take, and resets the login-related ones. GlideUtils and
 * NativeHtml5Method read USER_TYPE through these keys, so changing a key string leaves values
 * stored under the old string unreachable. clearUserData overwrites chosen keys with empty strings
 * instead of removing them, so later reads get the empty string back.
 */
package com.valbetix.lib_common.util;

import tools.Lite;

public class LiteCacheUserApi {

    /**
     * The stored key is the string value, not the field name, so saved data depends on these exact
     * strings even where they differ from the field names.
     */
    public static String WX_USER_UNIONID = "wx_user_unionid";
    public static String USER_ID = "user_id";//用户编号
    public static String USER_NICK_NAME = "user_nick_name";//用户昵称
    public static String USER_PHONE = "user_phone";//用户手机号
    public static String USER_EMAIL = "user_email";//用户邮箱
    public static String USER_IDCARD = "user_idcard";//用户身份证
    public static String USER_TOKEN = "user_token";//用户token
    public static String USER_NAME ="user_name"; //用户名字
    public static String CITY_CODE = "city_code";
    /**
     * Holds one of the USER_TYPE_* codes below, including "1" for VIP; GlideUtils maps "2" and "3"
     * to teacher and organization icons and treats "0", "1" and anything else as the plain user
     * icon.
     */
    public static String USER_TYPE ="user_type"; //用户类型（0：普通用户，2：老师，3：机构）
    public  static String RONG_TOKEN = "rong_token";//融云token
    public static String USER_TYPE_USER = "0";//普通用户
    public static String USER_TYPE_USER_VIP = "1";//VIP用户
    public static String USER_TYPE_TEACHER = "2";//老师
    public static String USER_TYPE_ORGANIZATION = "3";//机构
    public static String RECOMMEND_IS_MORE_NOTE = "recomend_is_more_note";
    public static String STUDENT_AGE = "student_age";//学生年龄
    public static String STUDENT_AGE_INDEX = "student_age_index";//学生年龄下标
    public static String PHONE_CODE = "phone_code";
    public static String PHONE_ZHENGZE = "phone_zhengze";
    public static String USER_VIP = "user_vip";//是否为vip
    public static String USER_GENDER = "user_gender";//用户性别
    public static String USER_ADDRESS = "user_address";//用户居住地址
    public static String USER_HEADER_PIC = "user_header_pic";//用户头像
    public static String AUTH_ID = "auth_id";
    public static String HTML_AUTH_TYPE = "auth_code";
    public static String IS_SHOW_AGREEMENT = "is_show_agreement";
    public static String COMPONENT_ID = "component_id";
    public static String USER_YUEBI = "user_remainAmount";//用户悦币
    public static String BUY_ID = "buy_id";
    public static String IS_UPLOAD_FROM_PAGE = "is_upload_form_page";
    public static String USER_WAIT_CLOSE = "user_yuebi_wait_close";
    public static String USER_YEUBI_BLANCE = "user_yuebi_blance";
    public static String USER_LEVEL = "user_level";
    public static String USER_CREATE_TIME = "user_create_time";
    public static String HOME_USER_TYPE = "hoem_user_type";
    public static String CITY_ID = "city_id";
    public static String GOOD_CODE = "good_code";
    public static String GOOD_AT = "good_at";
    public static String HUTTYPE = "hut_type";
    public static String AREA_ID = "area_id";//区id
    public static String PROVINCE_ID = "province_id";//省id
    public static String IS_BUY_COM = "isbyVipCompiony";
    public static String MissClazz_TOP_FLAG = "miss_clazz_top_flag";
    /**
     * Key under which the privilege data is stored; only the key string is defined here.
     */
    public static String EIGHT_PRIVILEGE = "PrivilegeBean";//八大权限
    //绑定子账号相关
    public static String BIND_USERType = "bind_userType";
    public static String BIND_USERID = "bind_userId";

    public static String TIME_PUSH_M_TYPE_TEXT = "time_push_m_type_text";
    public static String TIME_PUSH_M_TYPE_IMG = "time_push_m_type_img";
    public static String TIME_PUSH_M_TYPE_VIDEO = "time_push_m_type_video";

    public static String TIME_PUSH_M_TYPE_TEXT_FUTURE = "time_push_m_type_text_future";
    public static String TIME_PUSH_M_TYPE_IMG_FUTURE = "time_push_m_type_img_future";
    public static String TIME_PUSH_M_TYPE_VIDEO_FUTURE = "time_push_m_type_video_future";


    /**
     * Resets only the keys listed; others such as USER_ID, USER_HEADER_PIC, USER_GENDER, the bind
     * keys and the push keys keep their values. After this call, USER_TYPE is "", which the String
     * switches in GlideUtils send to their default branch.
     */
    public static void clearUserData() {
        Lite.tableCache.saveString(USER_TOKEN, "");
        Lite.tableCache.saveString(USER_PHONE, "");
        Lite.tableCache.saveString(USER_EMAIL,"");
        Lite.tableCache.saveString(USER_IDCARD,"");
        Lite.tableCache.saveString(USER_NAME,"");
        Lite.tableCache.saveString(USER_NICK_NAME,"");
        Lite.tableCache.saveString(USER_TYPE,"");
        Lite.tableCache.saveString(STUDENT_AGE,"");
        Lite.tableCache.saveString(USER_YUEBI,"");
        Lite.tableCache.saveString(RONG_TOKEN,"");
        Lite.tableCache.saveString(CITY_CODE,"");
        Lite.tableCache.saveString(PHONE_CODE,"");
        Lite.tableCache.saveString(PHONE_ZHENGZE,"");
        Lite.tableCache.saveString(USER_VIP,"");
    }
}
