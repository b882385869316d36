/*
 * Returns to Dagger the Activity held by MineSetPasswordActivityModule. get() delegates to the
 * static provideActivity, which asks the module directly and needs no provider, since the module
 * takes no arguments for this binding.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineSetPasswordActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final MineSetPasswordActivityModule module;

  public MineSetPasswordActivityModule_ProvideActivityFactory(MineSetPasswordActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MineSetPasswordActivityModule_ProvideActivityFactory create(MineSetPasswordActivityModule module) {
    return new MineSetPasswordActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MineSetPasswordActivityModule instance) {
    // A null result from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
