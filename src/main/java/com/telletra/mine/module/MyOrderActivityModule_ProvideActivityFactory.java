/*
 * Hands Dagger the Activity held by a MyOrderActivityModule. It obtains the Activity through the
 * module's provideActivity method and checks it for null on each get.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final MyOrderActivityModule module;

  public MyOrderActivityModule_ProvideActivityFactory(MyOrderActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MyOrderActivityModule_ProvideActivityFactory create(MyOrderActivityModule module) {
    return new MyOrderActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MyOrderActivityModule instance) {
    // The binding is not marked @Nullable, so checkNotNull throws a NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
