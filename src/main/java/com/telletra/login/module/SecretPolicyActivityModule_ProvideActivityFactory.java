/*
 * Hands Dagger the Activity from SecretPolicyActivityModule.provideActivity and refuses a null one
 * with NullPointerException. The module is the factory's only state. get() forwards to the static
 * provideActivity, so both routes apply the same check.
 */
package com.telletra.login.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecretPolicyActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final SecretPolicyActivityModule module;

  public SecretPolicyActivityModule_ProvideActivityFactory(SecretPolicyActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static SecretPolicyActivityModule_ProvideActivityFactory create(
      SecretPolicyActivityModule module) {
    return new SecretPolicyActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(SecretPolicyActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
