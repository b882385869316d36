/*
 * Wraps a reassignable list of province entries in a BaseBean data class.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

/**
 * description：省份Bean
 */

data class ProvinceBean(var data: List<Data>) : BaseBean() {
    /**
     * Generated equals compares only provinceId and province.
     */
    data class Data(val provinceId: String, val province: String)
}
