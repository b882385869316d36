/*
 * Supplies an Activity for injection by asking the held module for it each time get() runs; the
 * factory keeps no instance of its own, so repeated calls repeat the module call.
 */
package com.telletra.answer_question.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnswerQuestionActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final AnswerQuestionActivityModule module;

  public AnswerQuestionActivityModule_ProvideActivityFactory(AnswerQuestionActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // Routes through the static provideActivity so callers that have only a module, and no
    // factory, get the same null check.
    return provideActivity(module);
  }

  public static AnswerQuestionActivityModule_ProvideActivityFactory create(
      AnswerQuestionActivityModule module) {
    return new AnswerQuestionActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(AnswerQuestionActivityModule module) {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
