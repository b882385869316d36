/*
 * Sends the two requests of a set-password flow: one asks for a verify code for a given phone
 * number, the other submits that phone number, a verify code and a new password. Both seed the
 * parameter map with the phone number passed in and derive a sign map from it. They build headers
 * from the stored token, phone and student id plus that sign map. Results and failures go to the
 * attached view through null-safe calls on mView.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.SetNewPasswordBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.MineSetPasswordContract

import javax.inject.Inject

class MineSetPasswordPreseneter @Inject constructor(private val httpApi: HttpApi, private val context: Context) :
        RxPresenter<MineSetPasswordContract.View>(), MineSetPasswordContract.Presenter {
    override fun getVerifyCode(phoneNumber: String) {
        // The phone number argument, not the stored one, seeds the parameter map, while the
        // headers still use SpUtils.getSpPhone().
        val paramMap = AppUtil.getParamMap(true, "" + phoneNumber)
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "",
                SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.getVerifyCodeOld(headMap, paramMap), context,
                mView, object : NetUtils.BaseNetListener<VerifyBean>() {
            override fun onSuccess(verifyBean: VerifyBean) {
                mView?.getVerifyCodeSuccess(verifyBean)
            }

            override fun onError(t: Throwable?) {
                mView?.getVerifyCodeFail()
            }
        }))
    }

    /**
     * 设置新密码方法
     */
    override fun setNewPasswordMethod(phoneNumber: String, verifyCode: String, password: String) {
        val paramMap = AppUtil.getParamMap(true, "" + phoneNumber)
        paramMap["verifyCode"] = "" + verifyCode
        // The single password fills both pwd1 and pwd2, so a call with "abc123" sends pwd1 = pwd2
        // = "abc123".
        paramMap["pwd1"] = "" + password
        paramMap["pwd2"] = "" + password
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone()
                + "", SpUtils.getSpStudentId() + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.setNewPasswordMethod(headMap, paramMap), context,
                mView, object : NetUtils.BaseNetListener<SetNewPasswordBean>() {
            override fun onSuccess(setNewPasswordBean: SetNewPasswordBean) {
                mView?.setNewPasswordMethodSuccess(setNewPasswordBean)
            }

            override fun onError(t: Throwable?) {
                mView?.setNewPasswordMethodFail()
            }
        }))
    }
}
