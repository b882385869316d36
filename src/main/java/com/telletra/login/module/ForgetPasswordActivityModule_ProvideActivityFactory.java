/*
 * Supplies an Activity to Dagger by asking ForgetPasswordActivityModule for it and rejecting a
 * null result. The module is the factory's only state, and get() asks it again on every call
 * because nothing is cached here.
 */
package com.telletra.login.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPasswordActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ForgetPasswordActivityModule module;

  public ForgetPasswordActivityModule_ProvideActivityFactory(ForgetPasswordActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ForgetPasswordActivityModule_ProvideActivityFactory create(
      ForgetPasswordActivityModule module) {
    return new ForgetPasswordActivityModule_ProvideActivityFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so nothing that
   * receives this Activity ever gets null.
   */
  public static Activity provideActivity(ForgetPasswordActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
