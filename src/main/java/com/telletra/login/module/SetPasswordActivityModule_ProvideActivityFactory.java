/*
 * Passes the Activity from SetPasswordActivityModule.provideActivity to Dagger and throws
 * NullPointerException if it is null. Both get() and the static provideActivity go through the
 * same check, and the module is asked anew on every call.
 */
package com.telletra.login.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetPasswordActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final SetPasswordActivityModule module;

  public SetPasswordActivityModule_ProvideActivityFactory(SetPasswordActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  /**
   * Plain wrapper over the constructor, so a factory can be built without calling new directly.
   */
  public static SetPasswordActivityModule_ProvideActivityFactory create(
      SetPasswordActivityModule module) {
    return new SetPasswordActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(SetPasswordActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
