/*
 * Hands Dagger the Activity kept by AboutUsActivityModule: get() forwards to the static
 * provideActivity, which asks the module for it. No provider is involved, because the module needs
 * no inputs to return the Activity.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 关于我们-Activity实现类
 */
public final class AboutUsActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final AboutUsActivityModule module;

  public AboutUsActivityModule_ProvideActivityFactory(AboutUsActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static AboutUsActivityModule_ProvideActivityFactory create(AboutUsActivityModule module) {
    return new AboutUsActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(AboutUsActivityModule instance) {
    // A null Activity from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
