/*
 * Supplies an Activity for injection from the held detail module. get() and the static
 * provideActivity share one path that calls the module and throws a NullPointerException if it
 * returns null.
 */
package com.telletra.answer_question.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnswerQuestionDetailActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final AnswerQuestionDetailActivityModule module;

  public AnswerQuestionDetailActivityModule_ProvideActivityFactory(
      AnswerQuestionDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static AnswerQuestionDetailActivityModule_ProvideActivityFactory create(
      AnswerQuestionDetailActivityModule module) {
    // Gives the same object as the constructor; the static form lets callers obtain the factory
    // through a method.
    return new AnswerQuestionDetailActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(AnswerQuestionDetailActivityModule module) {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
