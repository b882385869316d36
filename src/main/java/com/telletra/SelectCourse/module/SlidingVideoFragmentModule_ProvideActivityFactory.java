/*
 * Exposes the Activity that SlidingVideoFragmentModule returns; get() takes no other dependency,
 * consults the module on every call and fails fast if the module hands back null.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlidingVideoFragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final SlidingVideoFragmentModule module;

  public SlidingVideoFragmentModule_ProvideActivityFactory(SlidingVideoFragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static SlidingVideoFragmentModule_ProvideActivityFactory create(
      SlidingVideoFragmentModule module) {
    return new SlidingVideoFragmentModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(SlidingVideoFragmentModule instance) {
    // checkNotNull converts a null module result into a NullPointerException carrying this
    // message, so no null Activity is handed onward.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
