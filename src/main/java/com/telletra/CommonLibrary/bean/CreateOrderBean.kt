/*
 * Carries a single String as the data of a BaseBean response.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class CreateOrderBean(val data:String):BaseBean() {
}
