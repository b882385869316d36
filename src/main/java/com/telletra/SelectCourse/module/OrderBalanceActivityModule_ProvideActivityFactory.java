/*
 * Exposes the Activity that OrderBalanceActivityModule returns; get() has no other dependency to
 * resolve, so it asks the module again on each call and fails fast if the answer is null.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderBalanceActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final OrderBalanceActivityModule module;

  public OrderBalanceActivityModule_ProvideActivityFactory(OrderBalanceActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static OrderBalanceActivityModule_ProvideActivityFactory create(
      OrderBalanceActivityModule module) {
    return new OrderBalanceActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(OrderBalanceActivityModule instance) {
    // A null from the module becomes a NullPointerException at this point, rather than a null
    // being injected and failing later at its first use.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
