/*
 * Supplies the Activity from ProminceModule as a Dagger Factory, asking the module again on every
 * get call.
 */
package com.telletra.main.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProminceModule_ProvideActivityFactory implements Factory<Activity> {
  private final ProminceModule module;

  public ProminceModule_ProvideActivityFactory(ProminceModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ProminceModule_ProvideActivityFactory create(ProminceModule module) {
    return new ProminceModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ProminceModule module) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get never yields null.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
