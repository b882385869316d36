/*
 * Supplies the Activity from MainActivityModule as a Dagger Factory, asking the module again on
 * every get call.
 */
package com.telletra.main.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideActivityFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MainActivityModule_ProvideActivityFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MainActivityModule module) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get never yields null.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
