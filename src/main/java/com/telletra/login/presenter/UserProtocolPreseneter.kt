/*
 * Declares an injectable presenter for the user protocol contract. All of its behaviour comes from
 * RxPresenter, and the HTTP API and context are supplied by constructor injection.
 */
package com.telletra.login.presenter

import android.content.Context
import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.login.contract.UserProtocolContract
import javax.inject.Inject

class UserProtocolPreseneter @Inject constructor(private val httpApi: HttpApi, private val context: Context) :
    RxPresenter<UserProtocolContract.View>(), UserProtocolContract.Presenter {

}
