/*
 * Submits a password change for the phone number stored in SpUtils. The old password and the two
 * new ones are added to the parameter map, and the response or the failure is forwarded to the
 * view.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.ModifyPasswordBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.ModifyPasswordContract

import javax.inject.Inject

class ModifyPasswordPresenter @Inject constructor(private val httpApi: HttpApi, private val context: Context) :
        RxPresenter<ModifyPasswordContract.View>(), ModifyPasswordContract.Presenter {
    /**
     * 修改密码
     */
    override fun modifyPassword(pwdOld: String, pwd1: String, pwd2: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        paramMap["pwdOld"] = "" + pwdOld
        paramMap["pwd1"] = "" + pwd1
        // Unlike MineSetPasswordPreseneter, pwd1 and pwd2 come from separate arguments and are
        // sent as given, with no comparison in this method.
        paramMap["pwd2"] = "" + pwd2
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(SpUtils.getSpToken() + "", SpUtils.getSpPhone() + "", SpUtils.getSpStudentId() + "", signTreeMap)
        addSubscribe(NetUtils.postMethod(httpApi.modifyPassword(headMap, paramMap), context, mView, object : NetUtils.BaseNetListener<ModifyPasswordBean>() {
            override fun onSuccess(modifyPasswordBean: ModifyPasswordBean) {
                mView?.modifyPasswordSuccess(modifyPasswordBean)
            }

            override fun onError(t: Throwable?) {
                // onError receives the Throwable but passes nothing from it on, so the view learns
                // only that the change failed.
                mView?.modifyPasswordFail()
            }
        }))
    }
}
