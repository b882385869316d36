/*
 * Declares the presenter for SecretPolicyContract, injected with HttpApi and a Context; it adds no
 * members beyond what RxPresenter provides.
 */
package com.telletra.login.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.login.contract.SecretPolicyContract

import javax.inject.Inject

class SecretPolicyPreseneter @Inject constructor(private val httpApi: HttpApi,
                                                 private val context: Context)
    : RxPresenter<SecretPolicyContract.View>(), SecretPolicyContract.Presenter
