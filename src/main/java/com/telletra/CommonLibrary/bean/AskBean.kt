/*
 * Declares no fields of its own and only extends BaseBean.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class AskBean: BaseBean() {
}
