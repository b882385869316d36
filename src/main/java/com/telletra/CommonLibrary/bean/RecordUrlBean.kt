package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

// 直播录制 回放 地址
data class RecordUrlBean(var data: String?)
    : BaseBean()
