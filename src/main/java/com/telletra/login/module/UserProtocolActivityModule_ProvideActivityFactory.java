/*
 * Gives Dagger the Activity from UserProtocolActivityModule.provideActivity and fails with
 * NullPointerException if that value is null. The factory stores only the module, caches no
 * Activity, and routes get() through the static provideActivity.
 */
package com.telletra.login.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProtocolActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final UserProtocolActivityModule module;

  public UserProtocolActivityModule_ProvideActivityFactory(UserProtocolActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static UserProtocolActivityModule_ProvideActivityFactory create(
      UserProtocolActivityModule module) {
    return new UserProtocolActivityModule_ProvideActivityFactory(module);
  }

  /**
   * The module passed in must be non-null; otherwise the call on instance throws before the null
   * check on its result is reached.
   */
  public static Activity provideActivity(UserProtocolActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
