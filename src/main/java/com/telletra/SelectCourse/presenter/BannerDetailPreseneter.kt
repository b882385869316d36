/*
 * Presenter for the banner detail screen, built by injection with the HTTP API and a context, and
 * adding no members beyond those RxPresenter supplies.
 */
package com.telletra.SelectCourse.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.SelectCourse.contract.BannerDetailContract

import javax.inject.Inject

class BannerDetailPreseneter @Inject
constructor(private val httpApi: HttpApi, private val context: Context) : RxPresenter<BannerDetailContract.View>(), BannerDetailContract.Presenter {

}
