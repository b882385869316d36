/*
 * Dagger component, scoped with ActivityScope, that builds CouponReductionActivity's dependencies
 * from CouponReductionActivityModule and AppComponent.
 */
package com.telletra.SelectCourse.component

import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.scope.ActivityScope
import com.telletra.SelectCourse.activity.CouponReductionActivity
import com.telletra.SelectCourse.module.CouponReductionActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(CouponReductionActivityModule::class)])
interface CouponReductionActivityComponent {
    fun inject(mCouponReductionActivity: CouponReductionActivity)
}
