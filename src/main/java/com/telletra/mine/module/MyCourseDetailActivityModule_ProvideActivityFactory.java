/*
 * Hands Dagger the Activity held by MyCourseDetailActivityModule. get() routes through the static
 * provideActivity, which calls the module without arguments, so the module is the factory's only
 * state.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCourseDetailActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final MyCourseDetailActivityModule module;

  public MyCourseDetailActivityModule_ProvideActivityFactory(MyCourseDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MyCourseDetailActivityModule_ProvideActivityFactory create(MyCourseDetailActivityModule module) {
    return new MyCourseDetailActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MyCourseDetailActivityModule instance) {
    // If the module yields null, a NullPointerException with the given message is thrown instead
    // of returning it.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
