/*
 * Supplies the Activity from MineFragmentModule as a Dagger Factory, asking the module again on
 * every get call.
 */
package com.telletra.main.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineFragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final MineFragmentModule module;

  public MineFragmentModule_ProvideActivityFactory(MineFragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MineFragmentModule_ProvideActivityFactory create(MineFragmentModule module) {
    return new MineFragmentModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MineFragmentModule module) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get never yields null.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
