/*
 * Supplies an Activity for injection by calling the held ask module on each get(), with no caching
 * in between.
 */
package com.telletra.answer_question.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AskActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final AskActivityModule module;

  public AskActivityModule_ProvideActivityFactory(AskActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static AskActivityModule_ProvideActivityFactory create(AskActivityModule module) {
    return new AskActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(AskActivityModule module) {
    // A null from the module throws a NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
