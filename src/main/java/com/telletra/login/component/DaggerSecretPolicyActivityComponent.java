/*
 * Wires the dependencies for SecretPolicyActivity. The Builder takes a SecretPolicyActivityModule
 * and an AppComponent and checks both before construction. The constructor then chains providers:
 * the AppComponent's Retrofit.Builder and OkHttpClient feed the module's Retrofit factory, whose
 * result feeds its HttpApi factory. Both of those factories sit behind DoubleCheck and are cached
 * per component. On every inject, a new SecretPolicyPreseneter is made from the cached HttpApi and
 * the AppComponent's Context and set into the activity.
 */
package com.telletra.login.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.login.activity.SecretPolicyActivity;
import com.telletra.login.module.SecretPolicyActivityModule;
import com.telletra.login.module.SecretPolicyActivityModule_ProvideSecretPolicyApiFactory;
import com.telletra.login.module.SecretPolicyActivityModule_ProvideSecretPolicyRetrofitFactory;
import com.telletra.login.presenter.SecretPolicyPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerSecretPolicyActivityComponent implements SecretPolicyActivityComponent {
  /**
   * Each get reaches the AppComponent again; any reuse comes only from the DoubleCheck wrapper
   * further up the chain.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideSecretPolicyRetrofitProvider;

  private Provider<HttpApi> provideSecretPolicyApiProvider;

  /**
   * Held for the lifetime of the component, since each presenter creation reads a Context from it.
   */
  private final AppComponent appComponent;

  private DaggerSecretPolicyActivityComponent(
      SecretPolicyActivityModule secretPolicyActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(secretPolicyActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not memoized, so every call yields a distinct presenter; the HttpApi argument is the single
   * cached instance. A null Context from the AppComponent raises NullPointerException with the
   * shown message.
   */
  private SecretPolicyPreseneter getSecretPolicyPreseneter() {
    return new SecretPolicyPreseneter(
        provideSecretPolicyApiProvider.get(),
        Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SecretPolicyActivityModule secretPolicyActivityModuleParam,
      final AppComponent appComponentParam) {
    // Assignment order matters: both factory calls below take provider fields by value, so each
    // provider must exist before it is passed on.
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    // Wrapped in DoubleCheck, so the module's Retrofit method runs at most once per component
    // instance, even across threads.
    this.provideSecretPolicyRetrofitProvider =
        DoubleCheck.provider(
            SecretPolicyActivityModule_ProvideSecretPolicyRetrofitFactory.create(
                secretPolicyActivityModuleParam,
                getRetrofitBuilderProvider,
                getOkHttpClientProvider));
    // Depends on the Retrofit provider assigned just above; the resulting HttpApi is cached the
    // same way.
    this.provideSecretPolicyApiProvider =
        DoubleCheck.provider(
            SecretPolicyActivityModule_ProvideSecretPolicyApiFactory.create(
                secretPolicyActivityModuleParam, provideSecretPolicyRetrofitProvider));
  }

  @Override
  public void inject(SecretPolicyActivity activity) {
    injectSecretPolicyActivity(activity);
  }

  private SecretPolicyActivity injectSecretPolicyActivity(SecretPolicyActivity instance) {
    // Builds the presenter first, then writes it into the activity's presenter member through the
    // base-class injector.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getSecretPolicyPreseneter());
    return instance;
  }

  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public OkHttpClient get() {
      // Rejects a null OkHttpClient from the AppComponent with NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.getRetrofitBuilder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private SecretPolicyActivityModule secretPolicyActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder secretPolicyActivityModule(
        SecretPolicyActivityModule secretPolicyActivityModuleParam) {
      // Fails fast with NullPointerException on a null module, instead of deferring the error to
      // build.
      this.secretPolicyActivityModule = Preconditions.checkNotNull(secretPolicyActivityModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public SecretPolicyActivityComponent build() {
      // Throws IllegalStateException naming SecretPolicyActivityModule.class when the module
      // setter was never called; the AppComponent check that follows does the same for
      // AppComponent.class.
      Preconditions.checkBuilderRequirement(
          secretPolicyActivityModule, SecretPolicyActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSecretPolicyActivityComponent(secretPolicyActivityModule, appComponent);
    }
  }
}
