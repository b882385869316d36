/*
 * Hands Dagger the Activity that ExchangeCenterActivityModule returns. get() goes through the
 * static provideActivity, which calls the module with no arguments, so the factory holds only the
 * module and no providers.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExchangeCenterActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ExchangeCenterActivityModule module;

  public ExchangeCenterActivityModule_ProvideActivityFactory(ExchangeCenterActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ExchangeCenterActivityModule_ProvideActivityFactory create(ExchangeCenterActivityModule module) {
    return new ExchangeCenterActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ExchangeCenterActivityModule instance) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
