/*
 * Contract for a course package screen: getMyCourseList and getLuBoData load data by package id,
 * getZhiBoInfo and getPlayBackInfo fetch by course id, and getRecordUrlById resolves by record id.
 * Each has its own success and fail callback on the view.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.bean.MyCourseListBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.RecordUrlBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean

interface MyCourseDetailContract {
    interface View : BaseMVPView {
        fun getMyCourseListSuccess(myCourseListBean: MyCourseListBean)
        fun getMyCourseListFail()
        fun getLuBoDataSuccess(luBoCourseBean: LuBoCourseBean)
        fun getLuBoDataFail()
        /**
         * videoTitle comes back with the result, matching the title given to the presenter call,
         * so the view need not track which item was requested.
         */
        fun getZhiBoInfoSuccess(zhiBoInfoBean: ZhiBoInfoBean, videoTitle: String)
        fun getZhiBoInfoFail()
        fun getPlayBackInfoSuccess(playBackInfoBean: PlayBackInfoBean, videoTitle: String)
        fun getPlayBackInfoFail()
        /**
         * recordData is nullable here and in getRecordUrlById, so the view must handle a success
         * with no record.
         */
        fun getRecordUrlByIdSuccess(recordUrlBean: RecordUrlBean, recordData: LuBoCourseBean.Record?)
        fun getRecordUrlByIdFail()
    }

    interface Presenter : BasePresenter<View> {
        fun getMyCourseList(packageId: String)
        fun getLuBoData(packageId: String)
        fun getZhiBoInfo(courseId: String, videoTitle: String)
        fun getPlayBackInfo(courseId: String, videoTitle: String)
        fun getRecordUrlById(recordId: String, recordData: LuBoCourseBean.Record?)
    }
}
