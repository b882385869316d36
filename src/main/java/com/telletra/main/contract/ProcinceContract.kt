/*
 * Declares one province-data request and one View callback for its ProvinceBean result; unlike the
 * other contracts here, it declares no failure callback.
 */
package com.telletra.main.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.ProvinceBean

interface ProcinceContract {
 interface Presenter : BasePresenter<ProcinceContract.View> {
  fun getProminceData()
 }
 interface View : BaseMVPView{
  fun getProminceSucess(bean: ProvinceBean)
 }
}
