/*
 * Loads the course-selection screen's data (banner items, recommended courses and a paged course
 * list) and checks the user's permission, reporting every result to
 * SelectCourseFragmentContract.View. Each of the four requests builds its parameter map from the
 * stored phone and adds its own keys. It then derives the signing map from the finished parameter
 * map and builds the header map from the stored token, phone and student id with that signing map.
 * Last, it posts through NetUtils and passes the result to addSubscribe. Keys must be added before
 * getSignTreeMap is called so that the map it is given holds them. Every callback reaches the view
 * through mView?., so responses arriving with no view attached are dropped.
 */
package com.telletra.main.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.BannerDataBean
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.bean.ValidatePermissionBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.main.contract.SelectCourseFragmentContract

import javax.inject.Inject

class SelectCourseFragmentPreseneter @Inject constructor(
    private val httpApi: HttpApi,
    private val context: Context
) : RxPresenter<SelectCourseFragmentContract.View>(), SelectCourseFragmentContract.Presenter {
    override fun getBannerData() {

        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // The banner request always sends a fixed type of "2"; no caller value changes it.
        paramMap["type"] = "2"
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        var headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )

        addSubscribe(
            NetUtils.postMethod(httpApi.getBannerData(headMap, paramMap),
                context, mView, object : NetUtils.BaseNetListener<BannerDataBean>() {
                    override fun onSuccess(bannerDataBean: BannerDataBean) {
                        mView?.getBannerDataSuccess(bannerDataBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getBannerDataFail()
                    }
                })
        )

    }

    override fun getRecommendCourseData(gradeId: String, subjectId: String) {
        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // Appending "" to the non-null gradeId and subjectId strings leaves them unchanged, so
        // gradeId "7" is sent as "7".
        paramMap["gradeId"] = gradeId + ""
        paramMap["subjectId"] = subjectId + ""
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        var headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(httpApi.getRecommendCourseData(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<CourseBean>() {
                    override fun onSuccess(courseBean: CourseBean) {
                        // subjectId is captured by the listener and passed back on both success
                        // and failure, so each response reaches the view along with the subject it
                        // was requested for.
                        mView?.getRecommendCourseDataSuccess(courseBean, subjectId)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getRecommendCourseDataFail(subjectId)
                    }
                })
        )
    }

    override fun getCourseData(pageNum: Int, gradeId: String, subjectId: String, provinceId: String) {
        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // For pageNum 2, gradeId "7", subjectId "3" and provinceId "11", the map gains
        // pageNum="2", gradeId="7", subjectId="3" and provinceId="11" before signing.
        paramMap["pageNum"] = pageNum.toString() + ""
        paramMap["gradeId"] = gradeId + ""
        paramMap["subjectId"] = subjectId + ""
        paramMap["provinceId"] = provinceId + ""
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        var headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )

        addSubscribe(
            NetUtils.postMethod(httpApi.getCourseData(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<CourseBean>() {
                    override fun onSuccess(courseBean: CourseBean) {
                        // pageNum and subjectId are passed back on success and on failure, so the
                        // view receives the page and subject each response answers.
                        mView?.getCourseDataSuccess(courseBean, pageNum, subjectId)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getCourseDataFail(pageNum, subjectId)
                    }
                })
        )
    }

    override fun validatePermission() {
        // Sends only the base parameters built from the stored phone; the permission result or the
        // failure goes straight to the view.
        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        var headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(httpApi.validatePermission(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<ValidatePermissionBean>() {
                    override fun onSuccess(validatePermissionBean: ValidatePermissionBean) {
                        mView?.validatePermissionSuccess(validatePermissionBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.validatePermissionFail()
                    }
                })
        )
    }

}
