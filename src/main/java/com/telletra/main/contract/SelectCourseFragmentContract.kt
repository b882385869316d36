/*
 * Declares the course-selection screen's MVP pair, with four Presenter requests for banners, paged
 * courses, recommended courses and a permission check. Each request has a View success callback
 * carrying its bean and a failure callback.
 */
package com.telletra.main.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.BannerDataBean
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.bean.ValidatePermissionBean

interface SelectCourseFragmentContract {
 interface Presenter : BasePresenter<View>{
  fun getBannerData()
  fun getCourseData(pageNum:Int,gradeId:String,subjectId:String,provinceId:String)
  fun getRecommendCourseData(gradeId:String,subjectId:String)
  fun validatePermission()
 }
 interface View : BaseMVPView{
  fun getBannerDataSuccess(bannerDataBean: BannerDataBean)
  fun getBannerDataFail()
  /**
   * Both course callbacks carry pageNum and subjectId alongside the result, the same values
   * getCourseData takes, so the View can match a result or failure to its page and subject.
   */
  fun getCourseDataSuccess(courseBean: CourseBean,pageNum:Int,subjectId:String)
  fun getCourseDataFail(pageNum:Int,subjectId:String)
  fun getRecommendCourseDataSuccess(courseBean: CourseBean,subjectId:String)
  fun getRecommendCourseDataFail(subjectId:String)
  fun validatePermissionSuccess(validatePermissionBean: ValidatePermissionBean)
  fun validatePermissionFail()
 }
}
