/*
 * Pairs a Presenter that checks password state and fetches user info with a View whose success
 * callbacks both receive a UserInfoBean and whose failure callbacks carry nothing.
 */
package com.telletra.main.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.UserInfoBean

interface MineFragmentContract {
 interface Presenter : BasePresenter<View>{
  fun checkPasswordState()
  fun getUserInfo()
 }
 interface View : BaseMVPView{
  fun checkPasswordStateSuccess(userInfoBean: UserInfoBean)
  fun checkPasswordStateFail()
  fun getUserInfoSuccess(userInfoBean: UserInfoBean)
  fun getUserInfoFail()
 }
}
