/*
 * Gives Dagger the Activity kept by a SetSchoolActivityModule. It calls the module's
 * provideActivity on each get and requires a non-null value.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetSchoolActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final SetSchoolActivityModule module;

  public SetSchoolActivityModule_ProvideActivityFactory(SetSchoolActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static SetSchoolActivityModule_ProvideActivityFactory create(
      SetSchoolActivityModule module) {
    return new SetSchoolActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(SetSchoolActivityModule instance) {
    // The module's result is returned unchanged when non-null. Otherwise checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
