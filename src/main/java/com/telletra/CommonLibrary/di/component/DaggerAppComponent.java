/*
 * Implements AppComponent by wrapping each module's factory in a provider when the component is
 * built. Callers obtain a Builder through builder(), pass both modules, then call build(). Each
 * provider is wrapped in DoubleCheck, so its factory runs at most once per component instance and
 * later get() calls return the same object. The OkHttpClient provider takes the
 * OkHttpClient.Builder and Context providers, so the client is made from those same cached
 * instances.
 */
package com.telletra.CommonLibrary.di.component;

import android.content.Context;

import com.telletra.CommonLibrary.di.module.ApplicationModule;
import com.telletra.CommonLibrary.di.module.ApplicationModule_ProvideContextFactory;
import com.telletra.CommonLibrary.di.module.HttpModule;
import com.telletra.CommonLibrary.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.telletra.CommonLibrary.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.telletra.CommonLibrary.di.module.HttpModule_ProvideRetrofitBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private DaggerAppComponent(ApplicationModule applicationModuleParam, HttpModule httpModuleParam) {

    initialize(applicationModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ApplicationModule applicationModuleParam, final HttpModule httpModuleParam) {
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(httpModuleParam));
    // Assigned last because its factory needs the builder and context providers set above. It
    // receives them as providers, so nothing is created until the first getOkHttpClient() call.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                httpModuleParam, provideOkHttpBuilderProvider, provideContextProvider));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public Retrofit.Builder getRetrofitBuilder() {
    return provideRetrofitBuilderProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module fails here with NullPointerException, before build() is reached.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if either module was never set, since this component creates
      // no default modules.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(httpModule, HttpModule.class);
      return new DaggerAppComponent(applicationModule, httpModule);
    }
  }
}
