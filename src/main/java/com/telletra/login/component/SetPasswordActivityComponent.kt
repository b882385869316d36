/*
 * Declares the activity-scoped Dagger graph for SetPasswordActivity, built from AppComponent and
 * SetPasswordActivityModule.
 */
package com.telletra.login.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.login.activity.SetPasswordActivity
import com.telletra.login.module.SetPasswordActivityModule
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SetPasswordActivityModule::class])
interface SetPasswordActivityComponent {

    fun inject(mSetPasswordActivity: SetPasswordActivity)

}
