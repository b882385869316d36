/*
 * Supplies the Activity from RegisterActivityModule.provideActivity to Dagger and rejects a null
 * result through Preconditions.checkNotNull. get() and the static provideActivity share one path,
 * so both enforce the same non-null rule.
 */
package com.telletra.login.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final RegisterActivityModule module;

  public RegisterActivityModule_ProvideActivityFactory(RegisterActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  /**
   * Equivalent to calling the constructor; it adds no caching and no checks.
   */
  public static RegisterActivityModule_ProvideActivityFactory create(RegisterActivityModule module) {
    return new RegisterActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(RegisterActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
