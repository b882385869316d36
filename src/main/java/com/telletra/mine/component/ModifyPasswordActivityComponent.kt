/*
 * Dagger component supplying ModifyPasswordActivity's dependencies from AppComponent and
 * ModifyPasswordActivityModule, one scope per component instance.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.ModifyPasswordActivity
import com.telletra.mine.module.ModifyPasswordActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [ModifyPasswordActivityModule::class])
interface ModifyPasswordActivityComponent {
    fun inject(mModifyPasswordActivity: ModifyPasswordActivity)
}
