/*
 * Loads the user's info for the mine screen and reports it to MineFragmentContract.View through
 * two separate entry points. Each method builds the parameter map from the stored phone and
 * derives the signing map from it. It then builds the header map from the stored token, phone and
 * student id with that signing map. Finally it posts through NetUtils and passes the result to
 * addSubscribe. The callbacks use mView?., so nothing happens if no view is attached when the
 * response arrives.
 */
package com.telletra.main.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.UserInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.main.contract.MineFragmentContract

import javax.inject.Inject

class MineFragmentPreseneter @Inject constructor(
    private val httpApi: HttpApi,
    private val context: Context
) : RxPresenter<MineFragmentContract.View>(), MineFragmentContract.Presenter {

    override fun getUserInfo() {
        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        // Appending "" to each stored value makes every argument a String before it goes into the
        // header map.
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

    /**
     * Sends the same getUserInfo request with the same parameters as getUserInfo above; only the
     * view methods it reports to differ, so a password-state check and a plain info load reach
     * different callbacks.
     */
    override fun checkPasswordState() {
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
                        mView?.checkPasswordStateSuccess(userInfoBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.checkPasswordStateFail()
                    }
                })
        )
    }
}
