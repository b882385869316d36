/*
 * Exposes the Activity held by a BannerDetailActivityModule as a Factory. get() and the static
 * provideActivity follow one path: ask the module, then reject a null result.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供Banner详情Activity的工厂
 */
public final class BannerDetailActivityModule_ProvideActivityFactory implements Factory<Activity>{
    private final BannerDetailActivityModule module;

    public BannerDetailActivityModule_ProvideActivityFactory(BannerDetailActivityModule module){
        this.module = module;
    }

    @Override
    public Activity get(){
        return provideActivity(module);
    }

    public static BannerDetailActivityModule_ProvideActivityFactory create(BannerDetailActivityModule module){
        return new BannerDetailActivityModule_ProvideActivityFactory(module);
    }

    public static Activity provideActivity(BannerDetailActivityModule module){
        // A null from the module throws with this message, so no dependent object ever receives a
        // null Activity.
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
