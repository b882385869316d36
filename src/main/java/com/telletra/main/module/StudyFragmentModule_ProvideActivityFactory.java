/*
 * Supplies the Activity from StudyFragmentModule as a Dagger Factory, asking the module again on
 * every get call.
 */
package com.telletra.main.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyFragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final StudyFragmentModule module;

  public StudyFragmentModule_ProvideActivityFactory(StudyFragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static StudyFragmentModule_ProvideActivityFactory create(StudyFragmentModule module) {
    return new StudyFragmentModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(StudyFragmentModule module) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get never yields null.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
