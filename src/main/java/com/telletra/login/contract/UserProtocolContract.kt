/*
 * Empty MVP pair for the user-agreement screen; View and Presenter add nothing to their base
 * types.
 */
package com.telletra.login.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter

/**
 * 用户协议契约层
 */
interface UserProtocolContract {

    interface View : BaseMVPView

    interface Presenter : BasePresenter<View>

}
