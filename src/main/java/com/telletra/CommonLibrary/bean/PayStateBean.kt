/*
 * Declares a BaseBean subclass that adds no properties of its own.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class PayStateBean : BaseBean() {

}
