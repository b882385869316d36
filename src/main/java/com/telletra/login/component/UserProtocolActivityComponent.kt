/*
 * Declares the activity-scoped Dagger graph for UserProtocolActivity, built from AppComponent and
 * UserProtocolActivityModule.
 */
package com.telletra.login.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.login.activity.UserProtocolActivity
import com.telletra.login.module.UserProtocolActivityModule
import dagger.Component

/**
 * The Retrofit.Builder and OkHttpClient used by the module come from AppComponent, as this
 * component has no other module.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [UserProtocolActivityModule::class])
interface UserProtocolActivityComponent {

    fun inject(mUserProtocolActivity: UserProtocolActivity)

}
