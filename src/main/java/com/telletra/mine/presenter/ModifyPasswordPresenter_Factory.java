/*
 * Lets Dagger build ModifyPasswordPresenter objects: two providers, for HttpApi and for Context,
 * are held in final fields, and get() reads both and constructs a new presenter from them.
 */
package com.telletra.mine.presenter;

import android.content.Context;

import com.telletra.CommonLibrary.http.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPasswordPresenter_Factory implements Factory<ModifyPasswordPresenter> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<Context> contextProvider;

  public ModifyPasswordPresenter_Factory(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ModifyPasswordPresenter get() {
    return new ModifyPasswordPresenter(httpApiProvider.get(), contextProvider.get());
  }

  public static ModifyPasswordPresenter_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<Context> contextProvider) {
    return new ModifyPasswordPresenter_Factory(httpApiProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold the HttpApi and Context; it does the same
   * construction as get() without any provider.
   */
  public static ModifyPasswordPresenter newInstance(HttpApi httpApi, Context context) {
    return new ModifyPasswordPresenter(httpApi, context);
  }
}
