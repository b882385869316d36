/*
 * Dagger graph for MineSetPasswordActivity that draws on AppComponent and
 * MineSetPasswordActivityModule under the activity scope.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.MineSetPasswordActivity
import com.telletra.mine.module.MineSetPasswordActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [MineSetPasswordActivityModule::class])
interface MineSetPasswordActivityComponent {
    fun inject(mMineSetPasswordActivity: MineSetPasswordActivity)
}
