package com.telletra.CommonLibrary.http

import com.telletra.CommonLibrary.bean.AliPayBean
import com.telletra.CommonLibrary.bean.AnswerBean
import com.telletra.CommonLibrary.bean.AnswerQuestionBean
import com.telletra.CommonLibrary.bean.AskBean
import com.telletra.CommonLibrary.bean.BannerDataBean
import com.telletra.CommonLibrary.bean.BindCourseBean
import com.telletra.CommonLibrary.bean.CancelOrderBean
import com.telletra.CommonLibrary.bean.CheckCouponBean
import com.telletra.CommonLibrary.bean.CheckOrderPayBean
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.bean.CourseInfoBean
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.bean.CreateOrderBean
import com.telletra.CommonLibrary.bean.DayCourseListBean
import com.telletra.CommonLibrary.bean.ExchangeCourseBean
import com.telletra.CommonLibrary.bean.ExchangeRecordBean
import com.telletra.CommonLibrary.bean.ForgetPwdBean
import com.telletra.CommonLibrary.bean.LoginBean
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.bean.ModifyPasswordBean
import com.telletra.CommonLibrary.bean.MonthCoursePlanBean
import com.telletra.CommonLibrary.bean.MyCourseBean
import com.telletra.CommonLibrary.bean.MyCourseListBean
import com.telletra.CommonLibrary.bean.MyOrderBean
import com.telletra.CommonLibrary.bean.OrderDetailBean
import com.telletra.CommonLibrary.bean.PayStateBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.ProvinceBean
import com.telletra.CommonLibrary.bean.RecordUrlBean
import com.telletra.CommonLibrary.bean.RegisterBean
import com.telletra.CommonLibrary.bean.ReplyBean
import com.telletra.CommonLibrary.bean.ReplyToReplyBean
import com.telletra.CommonLibrary.bean.SetNewPasswordBean
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean
import com.telletra.CommonLibrary.bean.UpdateVersionBean
import com.telletra.CommonLibrary.bean.UploadImageBean
import com.telletra.CommonLibrary.bean.UserInfoBean
import com.telletra.CommonLibrary.bean.ValidatePermissionBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.bean.WechatPayBean
import com.telletra.CommonLibrary.bean.WeekCoursePlanBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * 功能：Retrofit+OkHttp 接口定义，返回 Rxjava2 的 Flowable
 */
interface HttpApi {

    /**
     * 图文和语音问答提交问题接口
     */
    @POST("api/problem/check/student/publishPro")
    @FormUrlEncoded
    fun submitQuestion(@HeaderMap headMap: Map<String, String>,
                       @FieldMap map: Map<String, String>): Flowable<AskBean>

    /**
     * 查询是否已购买课程
     */
    @POST("api/order/hasBuyCourse")
    @FormUrlEncoded
    fun getPayState(@HeaderMap headMap: Map<String, String>,
                    @FieldMap map: Map<String, String>): Flowable<PayStateBean>

    /**
     * 我的课程
     */
    @POST("api/package/check/getStudentPackages")
    @FormUrlEncoded
    fun getMyCourseData(@HeaderMap headMap: Map<String, String>,
                        @FieldMap map: Map<String, String>): Flowable<MyCourseBean>

    /**
     * 激活码列表
     */
    @POST("api/group/getBindLog")
    @FormUrlEncoded
    fun getExchangeRecord(@HeaderMap headMap: Map<String, String>,
                          @FieldMap map: Map<String, String>): Flowable<ExchangeRecordBean>

    /**
     * 兑换激活码对应的课程列表
     */
    @POST("api/group/getPackagesByRedeemCode")
    @FormUrlEncoded
    fun getBindCourseByExchangeCode(@HeaderMap headMap: Map<String, String>,
                                    @FieldMap map: Map<String, String>): Flowable<ExchangeCourseBean>

    /**
     * 课程兑换
     */
    @POST("api/group/bindRedeemCode")
    @FormUrlEncoded
    fun bindCourse(@HeaderMap headMap: Map<String, String>,
                   @FieldMap map: Map<String, String>): Flowable<BindCourseBean>

    /**
     * mine-我的-获取用户信息
     */
    @POST("api/student/check/getStudentInfo")
    @FormUrlEncoded
    fun getUserInfo(@HeaderMap headMap: Map<String, String>,
                    @FieldMap map: Map<String, String>): Flowable<UserInfoBean>

    /**
     * mine-登录-密码登录
     */
    @POST("api/student/stuLogin")
    @FormUrlEncoded
    fun loginPassMethod(@HeaderMap headMap: Map<String, String>,
                        @FieldMap map: Map<String, String>): Flowable<LoginBean>

    /**
     * mine-登录-验证码登录
     */
    @POST("api/student/code/stuLogin")
    @FormUrlEncoded
    fun loginCodeMethod(@HeaderMap headMap: Map<String, String>,
                        @FieldMap map: Map<String, String>): Flowable<LoginBean>

    /**
     * mine-注册
     */
    @POST("api/student/stuSignUp")
    @FormUrlEncoded
    fun registerMethod(@HeaderMap headMap: Map<String, String>,
                       @FieldMap map: Map<String, String>): Flowable<RegisterBean>

    /**
     * mine-忘记密码
     */
    @POST("api/student/forgetPwd")
    @FormUrlEncoded
    fun forgetPwdMethod(@HeaderMap headMap: Map<String, String>,
                        @FieldMap map: Map<String, String>): Flowable<ForgetPwdBean>

    /**
     * mine-修改密码
     */
    @POST("api/student/changPWD")
    @FormUrlEncoded
    fun modifyPassword(@HeaderMap headMap: Map<String, String>,
                       @FieldMap map: Map<String, String>): Flowable<ModifyPasswordBean>

    /**
     * mine-设置新密码
     */
    @POST("api/student/setPWD")
    @FormUrlEncoded
    fun setNewPasswordMethod(@HeaderMap headMap: Map<String, String>,
                             @FieldMap map: Map<String, String>): Flowable<SetNewPasswordBean>

    /**
     * mine-更新用户信息
     */
    @POST("api/student/check/updateStuInfo")
    @FormUrlEncoded
    fun updateStuInfo(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<UpdateUserInfoBean>

    /**
     * 课程点评提交
     */
    @POST("api/course/remark/addCourseRemark")
    @FormUrlEncoded
    fun addCourseMark(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<AskBean>

    /**
     * 学生注册，获取所有省
     */
    @POST("api/province/allProvince")
    @FormUrlEncoded
    fun getProvince(@HeaderMap headMap: Map<String, String>,
                    @FieldMap map: Map<String, String>): Flowable<ProvinceBean>


    /**
     * 获取课程列表
     */
    @POST("app/package/getPackages")
    @FormUrlEncoded
    fun getCourseData(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<CourseBean>

    /**
     * 获取合作课程列表
     */
    @POST("app/package/getPartnerPackages")
    @FormUrlEncoded
    fun getCooperateCourseData(@HeaderMap headMap: Map<String, String>,
                               @FieldMap map: Map<String, String>): Flowable<CourseBean>


    /**
     * 获取首页推荐课程
     */
    @POST("api/package/getTopPackages")
    @FormUrlEncoded
    fun getRecommendCourseData(@HeaderMap headMap: Map<String, String>,
                               @FieldMap map: Map<String, String>): Flowable<CourseBean>

    /**
     * 获取回放视频列表
     */
    @POST("api/record/getRecordByPId")
    @FormUrlEncoded
    fun getLuBoData(@HeaderMap headMap: Map<String, String>,
                    @FieldMap map: Map<String, String>): Flowable<LuBoCourseBean>

    /**
     * 直播信息获取
     */
    @POST("api/course/check/getPullUrlById")
    @FormUrlEncoded
    fun getZhiBoInfo(@HeaderMap headMap: Map<String, String>,
                     @FieldMap map: Map<String, String>): Flowable<ZhiBoInfoBean>

    /**
     * 获取回看地址（课程id）
     */
    @POST("api/course/check/getLookBackUrl")
    @FormUrlEncoded
    fun getPlayBackInfo(@HeaderMap headMap: Map<String, String>,
                        @FieldMap map: Map<String, String>): Flowable<PlayBackInfoBean>

    /**
     * 图文和语音问答问题列表接口
     */
    @POST("api/problem/check/student/getAllProblems")
    @FormUrlEncoded
    fun getAnswerQuestionData(@HeaderMap headMap: Map<String, String>,
                              @FieldMap map: Map<String, String>): Flowable<AnswerQuestionBean>

    /**
     * 课程轮播数据
     */
    @POST("api/banner/banner")
    @FormUrlEncoded
    fun getBannerData(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<BannerDataBean>

    /**
     * 我的问题
     */
    @POST("api/problem/check/student/getProblemByStudentId")
    @FormUrlEncoded
    fun getMyAskData(@HeaderMap headMap: Map<String, String>,
                     @FieldMap map: Map<String, String>): Flowable<AnswerQuestionBean>

    /**
     * 我的课程详情
     */
    @POST("api/package/check/getStudentCourseByPId")
    @FormUrlEncoded
    fun getMyCourseList(@HeaderMap headMap: Map<String, String>,
                        @FieldMap map: Map<String, String>): Flowable<MyCourseListBean>

    /**
     * 根据问题id获取回复数据
     */
    @POST("api/reply/check/student/getReplyByProId")
    @FormUrlEncoded
    fun getAnswerData(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<AnswerBean>

    /**
     * 图文和语音问答提交回复接口
     */
    @POST("api/reply/check/student/publishReply")
    @FormUrlEncoded
    fun submitAnswer(@HeaderMap headMap: Map<String, String>,
                     @FieldMap map: Map<String, String>): Flowable<ReplyBean>

    /**
     * 图文和语音问答点击回复 回复
     */
    @POST("api/reply/check/student/publishReply2Reply")
    @FormUrlEncoded
    fun replyToReply(@HeaderMap headMap: Map<String, String>,
                     @FieldMap map: Map<String, String>): Flowable<ReplyToReplyBean>

    /**
     * 查询单个课程的基础信息
     */
    @POST("api/package/getPackageByPId")
    @FormUrlEncoded
    fun getCourseInfo(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<CourseInfoBean>

    /**
     * 根据包id获取对应课程大纲信息
     */
    @POST("api/course/getCourseByPackageId")
    @FormUrlEncoded
    fun getCourseOutlineData(@HeaderMap headMap: Map<String, String>,
                             @FieldMap map: Map<String, String>): Flowable<CourseOutlineBean>

    /**
     * 根据课id获取对应课回放url
     */
    @POST("api/record/check/getRecordUrlById")
    @FormUrlEncoded
    fun getRecordUrlById(@HeaderMap headMap: Map<String, String>,
                         @FieldMap map: Map<String, String>): Flowable<RecordUrlBean>

    /**
     * 忘记密码 获取登录验证码
     */
    @POST("api/sendVerifyCodeTemp")
    @FormUrlEncoded
    fun getVerifyCodeOld(@HeaderMap headMap: Map<String, String>,
                         @FieldMap map: Map<String, String>): Flowable<VerifyBean>

    /**
     * mine-获取验证码
     */
    @POST("api/sendVerifyCodeNew")
    @FormUrlEncoded
    fun sendVerifyCode(@HeaderMap headMap: Map<String, String>,
                       @FieldMap map: Map<String, String>): Flowable<VerifyBean>

    /**
     * mine-获取登录的验证码
     */
    @POST("api/sendLoginVerifyCodeNew")
    @FormUrlEncoded
    fun getLoginVerifyCode(@HeaderMap headMap: Map<String, String>,
                           @FieldMap map: Map<String, String>): Flowable<VerifyBean>

    /**
     * mine-获取验证码
     */
    @POST("api/sendVerifyCodeTempNew")
    @FormUrlEncoded
    fun getVerifyCode(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<VerifyBean>

    /**
     * 版本更新检测
     */
    @POST("app/version/currentVersion")
    @FormUrlEncoded
    fun updateVersion(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<UpdateVersionBean>

    /**
     * 上传头像图片
     */
    @POST("api/check/uploadImg")
    @Multipart
    fun uploadImage(@Part("files\"; filename=\"head_image_photo.jpg") file: RequestBody,
                   @HeaderMap headMap: Map<String, String>,
                   @QueryMap map: Map<String, String>): Flowable<UploadImageBean>

    /**
     * 图文和语音问答校验是否有提问权限
     */
    @POST("api/problem/check/student/validateChatRole")
    @FormUrlEncoded
    fun validatePermission(@HeaderMap headMap: Map<String, String>,
                         @FieldMap map: Map<String, String>): Flowable<ValidatePermissionBean>

    /**
     * 私语模块
     * 根据传过来的日期获取课程的计划
     */
    @POST("app/course/check/getStudentPlanByDate")
    @FormUrlEncoded
    fun getDayCourseList(@HeaderMap headMap: Map<String, String>,
                         @FieldMap map: Map<String, String>): Flowable<DayCourseListBean>

    /**
     * 私语模块
     * 根据传过来的月份获取这一月份中每天所对应的课程的状态
     */
    @POST("app/course/check/getStudentPlanMonth")
    @FormUrlEncoded
    fun getMonthCoursePlan(@HeaderMap headMap: Map<String, String>,
                           @FieldMap map: Map<String, String>): Flowable<MonthCoursePlanBean>

    /**
     * 私语模块
     * 根据传过来的日期获取这一周中每天所对应的课程的状态
     */
    @POST("app/course/check/getStudentPlanWeek")
    @FormUrlEncoded
    fun getWeekCoursePlan(@HeaderMap headMap: Map<String, String>,
                          @FieldMap map: Map<String, String>): Flowable<WeekCoursePlanBean>

    /**
     * 查询订单
     */
    @POST("api/order/check/getOrdersByStudent")
    @FormUrlEncoded
    fun getMyOrderData(@HeaderMap headMap: Map<String, String>,
                       @FieldMap map: Map<String, String>): Flowable<MyOrderBean>

    /**
     * 取消订单
     */
    @POST("api/order/updateOrderState2Cancel")
    @FormUrlEncoded
    fun cancelOrder(@HeaderMap headMap: Map<String, String>,
                    @FieldMap map: Map<String, String>): Flowable<CancelOrderBean>

    /**
     * 创建订单
     */
    @POST("api/order/check/createOrder")
    @FormUrlEncoded
    fun createOrder(@HeaderMap headMap: Map<String, String>,
                    @FieldMap map: Map<String, String>): Flowable<CreateOrderBean>

    /**
     * 检查优惠券是否可用
     */
    @POST("api/coupon/checkCouponCode")
    @FormUrlEncoded
    fun checkCouponCode(@HeaderMap headMap: Map<String, String>,
                        @FieldMap map: Map<String, String>): Flowable<CheckCouponBean>

    /**
     * 检查订单支付状态
     */
    @POST("api/order/check/getOrderPayState")
    @FormUrlEncoded
    fun checkOrderPayState(@HeaderMap headMap: Map<String, String>,
                           @FieldMap map: Map<String, String>): Flowable<CheckOrderPayBean>

    /**
     * Android 支付宝支付接口
     */
    @POST("aliPay/aliPayApp")
    @FormUrlEncoded
    fun getAliPayData(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<AliPayBean>

    /**
     * Android 微信支付接口
     */
    @POST("api/pay/check/wxPayApp")
    @FormUrlEncoded
    fun getWechatSign(@HeaderMap headMap: Map<String, String>,
                      @FieldMap map: Map<String, String>): Flowable<WechatPayBean>

    /**
     * 根据订单id获取订单详情
     */
    @POST("api/order/check/getOrderDetail")
    @FormUrlEncoded
    fun getOrderDetail(@HeaderMap headMap: Map<String, String>,
                       @FieldMap map: Map<String, String>): Flowable<OrderDetailBean>

    /**
     * 加入群组
     */
    @POST("api/im/addUser2Group")
    @FormUrlEncoded
    fun joinGroup(@HeaderMap headMap: Map<String, String>,
                  @FieldMap map: Map<String, String>): Flowable<AskBean>

    /**
     * 课程信息加载完毕后上传过程数据
     */
    @POST("api/course/check/addViewLog")
    @FormUrlEncoded
    fun pushProcess(@HeaderMap headMap: Map<String, String>,
                    @FieldMap map: Map<String, String>): Flowable<AskBean>

    /**
     * 课程加载过程出现问题时上传问题数据
     */
    @POST("api/course/addViewErrorLog")
    @FormUrlEncoded
    fun pushErrMsg(@HeaderMap headMap: Map<String, String>,
                   @FieldMap map: Map<String, String>): Flowable<AskBean>

}
