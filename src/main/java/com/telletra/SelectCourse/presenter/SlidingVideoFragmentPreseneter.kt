/*
 * A presenter for SlidingVideoFragmentContract with no members of its own: it only takes HttpApi
 * and Context by injection and inherits RxPresenter's behaviour.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.SelectCourse.contract.SlidingVideoFragmentContract

import javax.inject.Inject

class SlidingVideoFragmentPreseneter @Inject
constructor(private val  httpApi: HttpApi, private val  context: Context) : RxPresenter<SlidingVideoFragmentContract.View>(), SlidingVideoFragmentContract.Presenter {


}
