/*
 * Exposes the Activity held by a CourseDetailActivityModule as a Factory. get() delegates to the
 * static provideActivity, which asks the module and rejects a null result.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供课程详情Activity的工厂
 */
public final class CourseDetailActivityModule_ProvideActivityFactory implements Factory<Activity>{
    private final CourseDetailActivityModule module;

    public CourseDetailActivityModule_ProvideActivityFactory(CourseDetailActivityModule module){
        this.module = module;
    }

    @Override
    public Activity get(){
        return provideActivity(module);
    }

    public static CourseDetailActivityModule_ProvideActivityFactory create(CourseDetailActivityModule module){
        return new CourseDetailActivityModule_ProvideActivityFactory(module);
    }

    public static Activity provideActivity(CourseDetailActivityModule module){
        // Throws with this message when the module returns null, so a missing Activity shows up
        // here and not in a dependent object.
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
