/*
 * Supplies an Activity for injection by asking the held my-ask module for it on each get(),
 * keeping no instance between calls.
 */
package com.telletra.answer_question.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAskActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final MyAskActivityModule module;

  public MyAskActivityModule_ProvideActivityFactory(MyAskActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MyAskActivityModule_ProvideActivityFactory create(MyAskActivityModule module) {
    return new MyAskActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MyAskActivityModule module) {
    // If the module returns null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
