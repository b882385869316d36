/*
 * Declares the study screen's MVP pair, with Presenter requests for month and week course plans, a
 * day's course list, playback info and live info. Each request has a View success callback and a
 * no-argument failure callback.
 */
package com.telletra.main.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.DayCourseListBean
import com.telletra.CommonLibrary.bean.MonthCoursePlanBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.WeekCoursePlanBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean

interface StudyFragmentContract {
    interface Presenter : BasePresenter<View>{
        fun getMonthCoursePlan(plusParam:String)
        fun getWeekCoursePlan()
        fun getDayCourseList(currentDate:String)
        fun getPlayBackInfo(courseId:String,videoTitle:String)
        fun getZhiBoInfo(courseId:String,videoTitle:String,chatGroupId:String)
    }
    interface View : BaseMVPView{
        fun getMonthCoursePlanSuccess(monthCoursePlanBean: MonthCoursePlanBean)
        fun getMonthCoursePlanFail()
        fun getWeekCoursePlanSuccess(weekCoursePlanBean: WeekCoursePlanBean)
        fun getWeekCoursePlanFail()
        fun getDayCourseListSuccess(dayCourseListBean: DayCourseListBean)
        fun getDayCourseListFail()
        /**
         * The playback and live success callbacks also carry videoTitle, and for live chatGroupId,
         * the same values passed to getPlayBackInfo and getZhiBoInfo, so the View receives them
         * together with the bean.
         */
        fun getPlayBackInfoSuccess(playBackInfoBean: PlayBackInfoBean,videoTitle:String)
        fun getPlayBackInfoFail()
        fun getZhiBoInfoSuccess(zhiBoInfoBean: ZhiBoInfoBean,videoTitle:String,chatGroupId:String)
        fun getZhiBoInfoFail()
    }
}
