/*
 * Asks the server for version update information and passes the parsed result, or a failure, to
 * the attached view.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.UpdateVersionBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.AboutUsContract

import javax.inject.Inject

class AboutUsPresenter @Inject constructor(private val httpApi: HttpApi, private val context: Context) :
        RxPresenter<AboutUsContract.View>(), AboutUsContract.Presenter {
    /**
     * 版本检测更新
     */
    override fun checkUpdate() {
        // The parameter map is built here with false and an empty string, while the other
        // presenters in this package pass true and a phone number.
        val paramMap = AppUtil.getParamMap(false, "")
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "",
                SpUtils.getSpStudentId() + "", signTreeMap)
        // The subscription from NetUtils.postMethod goes to addSubscribe, and each callback reads
        // mView with a safe call, so if mView is null the result is dropped.
        addSubscribe(NetUtils.postMethod(httpApi.updateVersion(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<UpdateVersionBean>() {
            override fun onSuccess(updateVersionBean: UpdateVersionBean) {
                mView?.checkUpdateSuccess(updateVersionBean)
            }

            override fun onError(t: Throwable?) {
                mView?.checkUpdateFail()
            }
        }))
    }
}
