/*
 * Loads the stored user's course list for one course type. It follows the same sequence of
 * building params, signing, building headers and posting, then forwards the MyCourseBean or a
 * failure to mView when mView is not null.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.MyCourseBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.MyCourseContract

import javax.inject.Inject

class MyCoursePresenter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<MyCourseContract.View>(), MyCourseContract.Presenter {

    override fun getMyCourseData(coureType: Int) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.spPhone + "")
        // The Int is sent as its decimal string under the key deleted, so 1 becomes "1"; there is
        // no range check, so any Int goes out as is.
        paramMap["deleted"] = coureType.toString() + ""
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.spToken + "", SpUtils.spPhone + "", SpUtils.spStudentId + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getMyCourseData(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<MyCourseBean>() {

            override fun onSuccess(myCourseBean: MyCourseBean) {
                if (mView != null) {
                    mView!!.getMyCourseDataSuccess(myCourseBean)
                }
            }

            override fun onError(t: Throwable?) {
                if (mView != null) {
                    mView!!.getMyCourseDataFail()
                }
            }
        }))
    }
}
