/*
 * Exposes the Activity that ZhiBoPlayActivityModule returns; get() asks the module again on each
 * call and stops with an exception if the module gives null.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZhiBoPlayActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ZhiBoPlayActivityModule module;

  public ZhiBoPlayActivityModule_ProvideActivityFactory(ZhiBoPlayActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ZhiBoPlayActivityModule_ProvideActivityFactory create(
      ZhiBoPlayActivityModule module) {
    return new ZhiBoPlayActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ZhiBoPlayActivityModule instance) {
    // A null from the module raises a NullPointerException with this message here, instead of a
    // null Activity being passed on.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
