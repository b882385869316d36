/*
 * Supplies the Activity from SelectCourseFragmentModule as a Dagger Factory, asking the module
 * again on every get call; create and the constructor are interchangeable.
 */
package com.telletra.main.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCourseFragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final SelectCourseFragmentModule module;

  public SelectCourseFragmentModule_ProvideActivityFactory(SelectCourseFragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static SelectCourseFragmentModule_ProvideActivityFactory create(
      SelectCourseFragmentModule module) {
    return new SelectCourseFragmentModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(SelectCourseFragmentModule module) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get never yields null.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
