package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

import java.io.Serializable

/**
 * Serializable on this class and its nested types lets a course list travel in an Intent or
 * Bundle; every nested type must stay Serializable or writing it fails at runtime.
 */
data class CourseBean(val data: List<Data>): BaseBean(), Serializable {
    /**
     * Prices are kept as strings, so they are shown as received and need parsing before any
     * arithmetic; overState and priceState are integer codes.
     */
    data class Data(val beginDate: String,//开始日期
                    val countCourse: Int,//课程总量
                    val endDate: String,//结束日期
                    val id: Int, //课程id
                    val originalPrice: String,//原价
                    val overState: Int, //课程取消状态 0:未停课 1:待开课 2:已停课
                    val packageDetail: String,//套餐详情
                    val packageName: String,//课程套餐名称
                    val packageService: String,//获得其他服务
                    val chatGroupId: String,//聊天室所用id
                    val price: String,//价格
                    val subjectName: String,//科目名称
                    val teacherList: List<Teacher>,//教师列表
                    val priceState: Int //优惠状态:0:未参加优惠 1：参加优惠
    ):Serializable

    /**
     * Must stay Serializable because Data holds a list of Teacher and is written with it.
     */
    data class  Teacher(val teacherIntroduce: String,//教师简介
                       val teacherName: String, //教师姓名
                       val teacherPhoto: String//教师照片
    ):Serializable
}
