/*
 * Dagger component that injects PersonalDocumentActivity from AppComponent's exposed bindings and
 * PersonalDocumentActivityModule under the activity scope.
 */
package com.telletra.mine.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.mine.activity.PersonalDocumentActivity
import com.telletra.mine.module.PersonalDocumentActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [PersonalDocumentActivityModule::class])
interface PersonalDocumentActivityComponent {
    fun inject(mPersonalDocumentActivity: PersonalDocumentActivity)
}
