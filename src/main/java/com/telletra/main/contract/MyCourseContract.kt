/*
 * Pairs one course-list request, keyed by an Int course type, with View callbacks for a loaded
 * MyCourseBean or a failure without details.
 */
package com.telletra.main.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.MyCourseBean

interface MyCourseContract {
 interface Presenter : BasePresenter<View>{
  fun getMyCourseData(courseType:Int)
 }
 interface View : BaseMVPView{
  fun getMyCourseDataSuccess(myCourseBean: MyCourseBean)
  fun getMyCourseDataFail()
 }
}
