/*
 * Requests the province list and hands the ProvinceBean to ProcinceContract.View when it arrives.
 * Before posting through NetUtils, it builds the parameter, signing and header maps from stored
 * values, in that order.
 */
package com.telletra.main.presenter

import android.content.Context
import android.util.Log

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.ProvinceBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.main.contract.ProcinceContract

import javax.inject.Inject

class ProcincePreseneter @Inject constructor(
    private val httpApi: HttpApi,
    private val context: Context
) : RxPresenter<ProcinceContract.View>(), ProcinceContract.Presenter {

    override fun getProminceData() {
        var paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        var signTreeMap = AppUtil.getSignTreeMap(paramMap)
        var headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(
                httpApi.getProvince(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<ProvinceBean>() {
                    // Success is forwarded through mView?., so nothing happens if no view is
                    // attached.
                    override fun onSuccess(bean: ProvinceBean) {
                        mView?.getProminceSucess(bean)
                    }

                    override fun onError(t: Throwable?) {
                        // On failure the throwable's text is only written to the log at info level
                        // with the tag "aa"; no view method is called, so the view gets no failure
                        // callback for this request.
                        Log.i("aa", t.toString())
                    }
                })
        )
    }
}
