/*
 * Exposes the Activity held by a CouponReductionActivityModule as a Factory. get() and the static
 * provideActivity share one route: ask the module, then throw if it returned null.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供优惠券减免Activity的工厂
 */
public final class CouponReductionActivityModule_ProvideActivityFactory implements Factory<Activity>{
    private final CouponReductionActivityModule module;

    public CouponReductionActivityModule_ProvideActivityFactory(CouponReductionActivityModule module){
        this.module = module;
    }

    @Override
    public Activity get(){
        return provideActivity(module);
    }

    public static CouponReductionActivityModule_ProvideActivityFactory create(CouponReductionActivityModule module){
        return new CouponReductionActivityModule_ProvideActivityFactory(module);
    }

    public static Activity provideActivity(CouponReductionActivityModule module){
        // The null check throws with this message, so no object built from this binding receives a
        // null Activity.
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
