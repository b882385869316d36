/*
 * Exposes the Activity held by a CooperateCourseActivityModule as a Factory. get() delegates to
 * the static provideActivity, which asks the module and rejects a null result with an exception.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供合作课程Activity的工厂
 */
public final class CooperateCourseActivityModule_ProvideActivityFactory implements Factory<Activity> {
    private final CooperateCourseActivityModule module;

    public CooperateCourseActivityModule_ProvideActivityFactory(CooperateCourseActivityModule module){
        this.module = module;
    }

    @Override
    public Activity get(){
        return provideActivity(module);
    }

    public static CooperateCourseActivityModule_ProvideActivityFactory create(CooperateCourseActivityModule module){
        return new CooperateCourseActivityModule_ProvideActivityFactory(module);
    }

    public static Activity provideActivity(CooperateCourseActivityModule module){
        // Fails at once with this message when the module has no Activity to give, instead of
        // passing null to whatever depends on it.
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
