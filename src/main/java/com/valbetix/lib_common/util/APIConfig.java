/*
 * Holds the base hosts and relative endpoint paths the network layer uses, and builds full URLs
 * from them. APP_STATE decides which host a builder writes into its static field before the result
 * goes through ConstantUtils.host. Each builder rewrites that shared static field on every call,
 * so HOST or EVALUATIONHOST read directly only reflects the last call to the matching builder.
 */
package com.valbetix.lib_common.util;

import com.telletra.CommonLibrary.utils.ConstantUtils;

public class APIConfig {

    /**
     * Read by both builders; being a boxed Boolean, a null value here makes their if-tests throw
     * on unboxing.
     */
    public static Boolean APP_STATE = false;
    public static String HOST = "";

    /**
     * 测评接口
     */
    public static String EVALUATIONHOST = "http://203.0.113.1:8050/sbt-frontdesk/";
    public static String getEvaluationHost(){
        if (APP_STATE){
            EVALUATIONHOST = "http://203.0.113.2:8050/sbt-frontdesk/";
        }else {
            EVALUATIONHOST = "http://203.0.113.2:8050/sbt-frontdesk/";
        }
        return ConstantUtils.host(EVALUATIONHOST);
    }
    public static String DEMOURL =  "api/package/check/getStudentCourseByPId";
    public static String GETCOURSEEXPLAIN = "api/courseWare/check/getWareListById";
    public static String REMARKRECORD = "api/course/remark/findRemarkByPackageId";
    public static String MARKDETAIL = "api/course/remark/findRemark";
    public static String DELETEMARK = "api/course/remark/deleteCourseRemark";
    public static String PLAYBACKEURL = "api/course/check/getLookBackUrl";
    public static String DOUBLETCH = "app/package/getTeacherPackages";
    public static String COMPETITIONS = "app/package/getCompetitionsPackages";
    /**测评*/
    public static String EVALUATIONBANNER = "testPaper/selectTestPaperListByStudentPhone";

    /**
     * 图片验证码
     */
    public static String IMAGVACODE = "image-verifycode";

    /**
     * 消息模块
     */
    public static String MESSAGE = "api/stationMessage/getStationMessageList";
    public static String READMESSAGE = "api/stationMessage/updateStationMessageStatus";


    /**
     * Joins host and url by plain concatenation, so url is given without a leading slash, as the
     * path constants above are.
     */
    public static String getHostUrl(String url) {
        if (APP_STATE) {
            HOST = "http://203.0.113.3:8336//";
        } else {
            HOST = "http://live.app.example/";
        }
        return  ConstantUtils.host(HOST+url);
    }

}
