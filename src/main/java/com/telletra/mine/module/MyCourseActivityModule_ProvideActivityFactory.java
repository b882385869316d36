/*
 * Passes Dagger the Activity held by MyCourseActivityModule. get() forwards to the static
 * provideActivity, which asks the module directly, so no provider is stored.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCourseActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final MyCourseActivityModule module;

  public MyCourseActivityModule_ProvideActivityFactory(MyCourseActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MyCourseActivityModule_ProvideActivityFactory create(MyCourseActivityModule module) {
    return new MyCourseActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MyCourseActivityModule instance) {
    // A null Activity from the module leads to a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
