/*
 * Provides the Activity held by a SetNameActivityModule to Dagger. Each request calls the module's
 * provideActivity and rejects null.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetNameActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final SetNameActivityModule module;

  public SetNameActivityModule_ProvideActivityFactory(SetNameActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static SetNameActivityModule_ProvideActivityFactory create(SetNameActivityModule module) {
    return new SetNameActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(SetNameActivityModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module yields null,
    // because the provision is not @Nullable.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
