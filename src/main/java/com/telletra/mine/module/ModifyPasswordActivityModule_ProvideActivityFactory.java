/*
 * Gives Dagger the Activity held by ModifyPasswordActivityModule. get() calls the static
 * provideActivity, which reads the Activity from the module; with no inputs needed, the factory
 * stores only the module.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyPasswordActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ModifyPasswordActivityModule module;

  public ModifyPasswordActivityModule_ProvideActivityFactory(ModifyPasswordActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ModifyPasswordActivityModule_ProvideActivityFactory create(ModifyPasswordActivityModule module) {
    return new ModifyPasswordActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ModifyPasswordActivityModule instance) {
    // When the module returns null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
