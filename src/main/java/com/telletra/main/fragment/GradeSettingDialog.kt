package com.telletra.main.fragment

//年级设置弹窗的各个点击事件共用的宿主：通过它拿到培优课程页面
internal class GradeSettingDialog(val fragment: SelectCourseFragment)
