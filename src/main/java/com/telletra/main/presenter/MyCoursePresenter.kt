/*
 * Requests the user's course list for a given course type and passes the result or the failure to
 * MyCourseContract.View. It uses the same order as the other presenters' calls: parameter map,
 * signing map, header map, then post through NetUtils.
 */
package com.telletra.main.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.MyCourseBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.main.contract.MyCourseContract

import javax.inject.Inject

class MyCoursePresenter @Inject constructor(
    private val httpApi: HttpApi,
    private val context: Context
) : RxPresenter<MyCourseContract.View>(), MyCourseContract.Presenter {

    override fun getMyCourseData(courseType: Int) {
        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // The course type is put into the map before getSignTreeMap is called, so the map it is
        // given already holds the key; for example courseType 1 is sent as "deleted" = "1".
        paramMap["deleted"] = courseType.toString()
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        var headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )

        // Both callbacks go through mView?., so a response arriving with no view attached is
        // dropped.
        addSubscribe(
            NetUtils.postMethod(
                httpApi.getMyCourseData(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<MyCourseBean>() {
                    override fun onSuccess(myCourseBean: MyCourseBean) {
                        mView?.getMyCourseDataSuccess(myCourseBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getMyCourseDataFail()
                    }
                }
            )
        )

    }
}
