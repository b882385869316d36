/*
 * Gives Dagger the Activity returned by LoginActivityModule.provideActivity and fails with
 * NullPointerException if that method returns null. The factory holds only the module and calls it
 * anew on each get().
 */
package com.telletra.login.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final LoginActivityModule module;

  public LoginActivityModule_ProvideActivityFactory(LoginActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static LoginActivityModule_ProvideActivityFactory create(LoginActivityModule module) {
    return new LoginActivityModule_ProvideActivityFactory(module);
  }

  /**
   * Static entry point that applies the same null check without needing a factory instance.
   */
  public static Activity provideActivity(LoginActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
