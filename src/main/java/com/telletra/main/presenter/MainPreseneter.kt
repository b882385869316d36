/*
 * Fetches update-version data and the user's info for the main view over HttpApi, and reports each
 * outcome to the attached MainContract.View. Both requests follow the same order. First the
 * parameter map is built, then a signing map is derived from it. Next a header map is built from
 * the stored token, phone and student id together with that signing map. The request is then
 * posted through NetUtils and the result is handed to addSubscribe. The view is only reached
 * through mView?., so a callback that arrives with no view attached does nothing.
 */
package com.telletra.main.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.UpdateVersionBean
import com.telletra.CommonLibrary.bean.UserInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.main.contract.MainContract

import javax.inject.Inject

/**
 * Constructor injection supplies the HttpApi used for both calls and the Context passed to each
 * NetUtils.postMethod call.
 */
class MainPreseneter @Inject constructor(
    private val httpApi: HttpApi,
    private val context: Context
) : RxPresenter<MainContract.View>(), MainContract.Presenter {

    override fun checkUpdate() {
        // The update check passes false and an empty string to getParamMap, while getUserInfo
        // passes true and the stored phone.
        var paramMap = AppUtil.getParamMap(false, "")
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        var headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(
                httpApi.updateVersion(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<UpdateVersionBean>() {
                    override fun onSuccess(updateVersionBean: UpdateVersionBean) {
                        mView?.checkUpdateSuccess(updateVersionBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.checkUpdateFail()
                    }
                })
        )
    }

    override fun getUserInfo() {
        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        var headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(
                httpApi.getUserInfo(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<UserInfoBean>() {
                    override fun onSuccess(userInfoBean: UserInfoBean) {
                        mView?.getUserInfoSuccess(userInfoBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getUserInfoFail()
                    }
                })
        )
    }
}
