/*
 * Response bean that adds a single string payload, data, to BaseBean.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class AliPayBean(val data:String):BaseBean() {
}
