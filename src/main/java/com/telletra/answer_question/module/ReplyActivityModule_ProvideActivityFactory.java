/*
 * Supplies an Activity for injection by calling the held reply module's provideActivity on each
 * get(), with nothing stored between calls.
 */
package com.telletra.answer_question.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplyActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ReplyActivityModule module;

  public ReplyActivityModule_ProvideActivityFactory(ReplyActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ReplyActivityModule_ProvideActivityFactory create(ReplyActivityModule module) {
    return new ReplyActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ReplyActivityModule module) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
