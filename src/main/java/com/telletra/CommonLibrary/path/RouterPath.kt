/*
 * Holds, as compile-time string constants, the paths this library names for routing to screens and
 * to providers, grouped by feature area under banner comments. Each value has the slash-led
 * two-segment form that ARouter uses, where the first segment acts as the route group;
 * "/LoginActivity/service", for example, falls in group "LoginActivity" with the name "service".
 * The class keeps no state and needs no call order, since callers read the constants straight off
 * the class name.
 */
package com.telletra.CommonLibrary.path

/**
 * 路径参数集合
 */
class RouterPath {
    /**
     * Declaring the values const inside a companion object makes each one a static final field of
     * RouterPath, readable as RouterPath.NAME from both Kotlin and Java without creating an
     * instance. Because const values are inlined into the code that reads them, a changed path
     * takes effect in another module only after that module is recompiled. Paths are matched as
     * exact, case-sensitive strings, so each value must stay identical to the path declared on its
     * target. No two constants should share a value, since one path can lead to only one target.
     */
    companion object {

        /** ==============================主页面===================================== **/
        /**
         * 跟AskActivity相关
         */
        const val ROUTER_PATH_TO_ASKACTIVITY_SERVICE = "/AskActivity/service"

        /**
         * Like most entries here, this path uses the screen class name as its group and "service"
         * as its name, while several others, such as "/Mine/unregist" and "/Explain/service", use
         * a different first segment. ARouter takes the group from the text between the first two
         * slashes, so any new entry should keep the same leading slash and two-segment shape to
         * resolve to a group.
         */
        const val ROUTER_PATH_TO_SCROLLIMAGEPAGERACTIVITY_SERVICE = "/ScrollImagePagerActivity/service"

        /**
         * 跟BannerDetailActivity相关
         */
        const val ROUTER_PATH_TO_BANNERDETAILACTIVITY_SERVICE = "/BannerDetailActivity/service"


        /**
         * 跟EvaluationCourseActivity相关
         */
        const val EVALUATIONCOURSE = "/Evaluationcourse/service"

        /**
         * 跟EvaluationListActivity相关
         */
        const val EVALUATIONLIST = "/Evaluationlist/service"

        /**
         * 跟EvaluationAnswerActivity相关
         */
        const val EVALUATIONANSWER = "/EvaluationAnswer/service"

        /**
         * 消息页面
         */
        const val MESSAGEPUSH = "/MessageActivity/service"

        /**
         * 讲解页面
         */
        const val ROUTER_COURSEEXPLAIN = "/Explain/service"


        /**
         * 临时路由地址
         */
        const val AEXPEND = "/txtst/aaac"


        /**
         * 一键反馈提交
         */
        const val REVIEWPDF = "/reviewPdf/service"


        /**
         * 标记详情
         */
        const val MARKEDETAILS = "/MarkedDetails/service"

        /**
         * 标记记录
         */
        const val MARKRECORDACTIVITY = "/MarkedRecord/service"
        /**
         * 注销账号
         */
        const val UNREGIST = "/Mine/unregist"

        /** ==============================我的页面===================================== **/
        /**
         * 优惠券页面
         */
        const val ROUTER_PATH_TO_COUPONREDUCTION_SERVICE = "/CouponReductionActivity/service"

        /**
         * 课程大纲
         */
        const val ROUTER_PATH_TO_COURSEOUTLINEACTIVITY_SERVICE = "/CourseOutlineActivity/service"
        /**
         *  专属课程页面（合作角色）
         */
        const val ROUTER_PATH_TO_COOPERATECOURSEACTIVITY_SERVICE = "/CooperateCourseActivity/service"


        /**
         * 兑换中心页面
         */
        const val ROUTER_PATH_TO_EXCHANGECENTERACTIVITY_SERVICE = "/ExchangeCenterActivity/service"
        /**
         * 个人证件
         */
        const val ROUTER_PATH_TO_PERSONALDOCUMENTACTIVITY_SERVICE = "/PersonalDocumentActivity/service"
        /**
         * 我的回看页面
         */
        const val ROUTER_PATH_TO_PLAYBACKACTIVITY_SERVICE = "/PlayBackActivity/service"
        /**
         * 我的提问列表
         */
        const val ROUTER_PATH_TO_MYASKACTIVITY_SERVICE = "/MyAskActivity/service"
        /**
         * 我的课程页面
         */
        const val ROUTER_PATH_TO_MYCOURSEACTIVITY_SERVICE = "/MyCourseActivity/service"
        /**
         * 关于我们页面
         */
        const val ROUTER_PATH_TO_ABOUTUSACTIVITY_SERVICE = "/AboutUsActivity/service"
        /**
         * 用户协议
         */
        const val ROUTER_PATH_TO_USERPROTOCOLACTIVITY_SERVICE = "/UserProtocolActivity/service"
        /**
         * 隐私政策
         */
        const val ROUTER_PATH_TO_SECRETPOLICYACTIVITY_SERVICE = "/SecretPolicyActivity/service"

        /**
         * 修改密码界面
         */
        const val ROUTER_PATH_TO_MODIFYPASSWORDACTIVITY_SERVICE = "/ModifyPasswordActivity/service"

        /**
         * 我的订单
         */
        const val ROUTER_PATH_TO_MYORDERACTIVITY_SERVICE = "/MyOrderActivity/service"

        /**
         * 订单结算页
         */
        const val ROUTER_PATH_TO_ORDERBALANCEACTIVITY_SERVICE = "/OrderBalanceActivity/service"
        /*
        修改昵称、地区*/
        const val ROUTER_PATH_TO_SETNAMEACTIVITY_SERVICE = "/SetNameActivity/service"
        /*
        修改年级*/
        const val ROUTER_PATH_TO_SETSCHOOLACTIVITY_SERVICE = "/SetSchoolActivity/service"
        /*
       首次登陆等忘记密码*/
        const val ROUTER_PATH_TO_FORGETPASSWORDACTIVITY_SERVICE = "/ForgetPasswordActivity/service"

        /*回看播放*/
        const val ROUTER_PATH_TO_ZHIBOPLAYACTIVITY_SERVICE = "/ZhiBoPlayActivity/service"
        //设置密码界面
        const val ROUTER_PATH_TO_SETPASSWORDACTIVITY_SERVICE = "/SetPasswordActivity/service"
        //忘记密码跳转设置界面
        const val ROUTER_PATH_TO_MINESETPASSWORDACTIVITY_SERVICE = "/MineSetPasswordActivity/service"
        //我的课程详情
        const val ROUTER_PATH_TO_MYCOURSEDETAILACTIVITY_SERVICE = "/MyCourseDetailActivity/service"

        /**============================ Login ==========================**/

        /**
         * 登录页
         */
        const val ROUTER_PATH_TO_LOGINACTIVITY_SERVICE = "/LoginActivity/service"

        /**
         * 注册页
         */
        const val ROUTER_PATH_TO_REGISTERACTIVITY_SERVICE = "/RegisterActivity/service"


        /** ==============================主页面===================================== **/

        /**
         * 跟MainActivity相关
         */
        const val ROUTER_PATH_TO_MAINACTIVITY_SERVICE = "/MainActivity/service"

        /**============================ 课程详情 ==========================**/

        /**
         * 课程详情
         */
        const val ROUTER_PATH_TO_COURSEDETAILACTIVITY_SERVICE = "/CourseDetailActivity/service"

        /**============================ 答疑 ==========================**/
        /**
         * 答疑页面
         */
        const val ROUTER_PATH_TO_ANSWERQUESTIONACTIVITY_SERVICE = "/AnswerQuestionActivity/service"
        /**
         * 回复评论
         */
        const val ROUTER_PATH_TO_REPLYACTIVITY_SERVICE = "/ReplyActivity/service"

        /**
         * 答疑详情
         */
        const val ROUTER_PATH_TO_ANSWERQUESTIONDETAILACTIVITY_SERVICE = "/AnswerQuestionDetailActivity/service"

        /**============================ AppProvider ==========================**/

        /**
         * Application Provider
         */
        const val ROUTER_PATH_TO_APP_SERVICE = "/app/service"

        /**============================ Provider ==========================**/

        /**
         * 主页面服务
         */
        const val ROUTER_PATH_TO_MAIN_SERVICE = "/main/service"
    }
}
