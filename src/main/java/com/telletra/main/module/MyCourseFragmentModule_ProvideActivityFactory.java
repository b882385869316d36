/*
 * Supplies the Activity from MyCourseFragmentModule as a Dagger Factory, asking the module again
 * on every get call.
 */
package com.telletra.main.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCourseFragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final MyCourseFragmentModule module;

  public MyCourseFragmentModule_ProvideActivityFactory(MyCourseFragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MyCourseFragmentModule_ProvideActivityFactory create(MyCourseFragmentModule module) {
    return new MyCourseFragmentModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MyCourseFragmentModule module) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get never yields null.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
