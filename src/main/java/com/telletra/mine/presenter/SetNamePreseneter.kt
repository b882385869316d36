/*
 * Sends a new student name to the server through HttpApi.updateStuInfo and reports success or
 * failure to the attached view. The request is built in the same order as the other profile
 * presenters: base parameter map from the stored phone, then stuName, then signTreeMap, then the
 * header map from the stored token, phone and student id, before NetUtils.postMethod runs it.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.SetNameContract

import javax.inject.Inject

class SetNamePreseneter @Inject constructor(
    private val httpApi: HttpApi,
    private val context: Context
) : RxPresenter<SetNameContract.View>(), SetNameContract.Presenter {

    override fun updateName(stuName: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // stuName goes in before getSignTreeMap so that the map passed to it already holds the new
        // name.
        paramMap["stuName"] = stuName
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        // The call's return value is registered with addSubscribe on the base presenter.
        addSubscribe(
            NetUtils.postMethod(httpApi.updateStuInfo(headMap, paramMap),
                context, mView,
                object : NetUtils.BaseNetListener<UpdateUserInfoBean>() {
                    override fun onSuccess(updateUserInfoBean: UpdateUserInfoBean) {
                        // The view receives stuName from the closure along with the response, and
                        // mView?. drops the result if the view is null.
                        mView?.updateNameSuccess(updateUserInfoBean, stuName)
                    }

                    override fun onError(t: Throwable?) {
                        // The Throwable is discarded; only the failure itself reaches the view.
                        mView?.updateNameFail()
                    }

                })
        )
    }
}
