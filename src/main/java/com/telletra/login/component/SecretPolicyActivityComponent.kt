/*
 * Declares the activity-scoped Dagger graph for SecretPolicyActivity, built from AppComponent and
 * SecretPolicyActivityModule.
 */
package com.telletra.login.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.login.activity.SecretPolicyActivity
import com.telletra.login.module.SecretPolicyActivityModule
import dagger.Component

/**
 * Shares ActivityScope with the module's providers, so each built component caches one Retrofit
 * and one HttpApi.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SecretPolicyActivityModule::class])
interface SecretPolicyActivityComponent {

    fun inject(mSecretPolicyActivity: SecretPolicyActivity)

}
