/*
 * Creates PersonalDocumentPresenter objects for a Dagger graph: it keeps providers for HttpApi and
 * Context, and get() resolves both, in that order, into a new presenter.
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalDocumentPresenter_Factory implements Factory<PersonalDocumentPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public PersonalDocumentPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalDocumentPresenter get() {
    // Providers are queried afresh each time, so the factory holds no presenter of its own and
    // repeated calls give separate objects.
    return new PersonalDocumentPresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static PersonalDocumentPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new PersonalDocumentPresenter_Factory(httpApiProvider, contextProvider);
  }

  public static PersonalDocumentPresenter newInstance(HttpApi httpApi, Context context) {
    return new PersonalDocumentPresenter(httpApi, context);
  }
}
