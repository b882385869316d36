/*
 * Exposes the Activity stored in a PersonalDocumentActivityModule as a Dagger Factory. Each get
 * calls the module's provideActivity and insists on a non-null result.
 */
package com.telletra.mine.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalDocumentActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final PersonalDocumentActivityModule module;

  public PersonalDocumentActivityModule_ProvideActivityFactory(
      PersonalDocumentActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static PersonalDocumentActivityModule_ProvideActivityFactory create(
      PersonalDocumentActivityModule module) {
    return new PersonalDocumentActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(PersonalDocumentActivityModule instance) {
    // The Activity comes straight from the module. A null here raises a NullPointerException with
    // the message below instead of being injected.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
