/*
 * Sends a new school value to the server through HttpApi.updateStuInfo and reports the outcome to
 * the attached view. The flow matches the name presenter: build the base parameter map from the
 * stored phone, add school, derive signTreeMap from that map, build the header map from the stored
 * token, phone and student id, then run the request through NetUtils.postMethod.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.SetSchoolContract

import javax.inject.Inject

class SetSchoolPreseneter @Inject constructor(
    private val httpApi: HttpApi,
    private val context: Context
) : RxPresenter<SetSchoolContract.View>(), SetSchoolContract.Presenter {

    override fun updateSchool(school: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // school is added before getSignTreeMap so that the map passed to it already contains it.
        paramMap["school"] = school
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        // The call's return value is registered with addSubscribe on the base presenter.
        addSubscribe(
            NetUtils.postMethod(
                httpApi.updateStuInfo(headMap, paramMap),
                context, mView,
                object : NetUtils.BaseNetListener<UpdateUserInfoBean>() {
                    override fun onSuccess(updateUserInfoBean: UpdateUserInfoBean) {
                        // The school string sent is handed back with the response; if mView is
                        // null at that point, the result is silently dropped.
                        mView?.updateSchoolSuccess(updateUserInfoBean, school)
                    }

                    override fun onError(t: Throwable?) {
                        // The error object is not forwarded; the view only learns that the update
                        // failed.
                        mView?.updateSchoolFail()
                    }

                })
        )
    }
}
