/*
 * Exposes the Activity held by a CourseOutlineActivityModule as a Factory. get() and the static
 * provideActivity follow the same path: ask the module, then throw on a null result.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供课程大纲Activity的工厂
 */
public final class CourseOutlineActivityModule_ProvideActivityFactory implements Factory<Activity>{
    private final CourseOutlineActivityModule module;

    public CourseOutlineActivityModule_ProvideActivityFactory(CourseOutlineActivityModule module){
        this.module = module;
    }

    @Override
    public Activity get(){
        return provideActivity(module);
    }

    public static CourseOutlineActivityModule_ProvideActivityFactory create(CourseOutlineActivityModule module){
        return new CourseOutlineActivityModule_ProvideActivityFactory(module);
    }

    public static Activity provideActivity(CourseOutlineActivityModule module){
        // A null Activity from the module throws with this message, so dependents only ever
        // receive an Activity that exists.
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
