/*
 * Exposes the Activity that PlayBackActivityModule returns; get() asks the module anew on every
 * call and turns a null result into an immediate failure.
 */
package com.telletra.SelectCourse.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayBackActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final PlayBackActivityModule module;

  public PlayBackActivityModule_ProvideActivityFactory(PlayBackActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static PlayBackActivityModule_ProvideActivityFactory create(PlayBackActivityModule module) {
    return new PlayBackActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(PlayBackActivityModule instance) {
    // A null from the module raises a NullPointerException with this message instead of letting a
    // null Activity reach its consumer.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
