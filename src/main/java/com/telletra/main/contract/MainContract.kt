/*
 * Declares the main screen's MVP pair: a Presenter with two requests, and a View with a success
 * callback carrying a bean and a no-argument failure callback for each request.
 */
package com.telletra.main.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.UpdateVersionBean
import com.telletra.CommonLibrary.bean.UserInfoBean

interface MainContract {
 interface Presenter : BasePresenter<View>{
  fun getUserInfo()
  fun checkUpdate()
 }
 interface View : BaseMVPView{
  fun getUserInfoSuccess(userInfoBean: UserInfoBean)
  fun getUserInfoFail()
  fun checkUpdateSuccess(updateVersionBean: UpdateVersionBean)
  fun checkUpdateFail()
 }
}
