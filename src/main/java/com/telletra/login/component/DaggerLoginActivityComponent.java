/*
 * Wires LoginActivity to its dependencies using a LoginActivityModule and an AppComponent. The
 * AppComponent's Retrofit.Builder and OkHttpClient feed the module's Retrofit factory, whose
 * result feeds the module's HttpApi factory. DoubleCheck caches both per component instance.
 * inject creates a new LoginPreseneter from the cached HttpApi and the AppComponent Context and
 * hands it to BaseMVPActivity_MembersInjector.injectMPresenter. Components are obtained only
 * through Builder.
 */
package com.telletra.login.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.login.activity.LoginActivity;
import com.telletra.login.module.LoginActivityModule;
import com.telletra.login.module.LoginActivityModule_ProvideLoginApiFactory;
import com.telletra.login.module.LoginActivityModule_ProvideLoginRetrofitFactory;
import com.telletra.login.presenter.LoginPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideLoginRetrofitProvider;

  private Provider<HttpApi> provideLoginApiProvider;

  /**
   * Stored for the getContext call made each time a presenter is built.
   */
  private final AppComponent appComponent;

  /**
   * Reachable only from Builder.build, so both arguments have already passed null checks before
   * initialize wires the providers.
   */
  private DaggerLoginActivityComponent(LoginActivityModule loginActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(loginActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter per call. The HttpApi comes from the memoized provider and is therefore
   * the same object every time for this component. If getContext returns null, a
   * NullPointerException is thrown.
   */
  private LoginPreseneter getLoginPreseneter() {
    return new LoginPreseneter(provideLoginApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assignment order follows the dependencies: the AppComponent adapters first, then the Retrofit
   * provider that uses them, then the HttpApi provider that uses the Retrofit provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LoginActivityModule loginActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(appComponentParam);
    this.getOkHttpClientProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient(appComponentParam);
    this.provideLoginRetrofitProvider = DoubleCheck.provider(LoginActivityModule_ProvideLoginRetrofitFactory.create(loginActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideLoginApiProvider = DoubleCheck.provider(LoginActivityModule_ProvideLoginApiFactory.create(loginActivityModuleParam, provideLoginRetrofitProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getLoginPreseneter());
    return instance;
  }

  /**
   * Each setter throws on null. build refuses to proceed, with IllegalStateException, when either
   * the module or the AppComponent was not set.
   */
  public static final class Builder {
    private LoginActivityModule loginActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginActivityModule(LoginActivityModule loginActivityModule) {
      this.loginActivityModule = Preconditions.checkNotNull(loginActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginActivityComponent build() {
      Preconditions.checkBuilderRequirement(loginActivityModule, LoginActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginActivityComponent(loginActivityModule, appComponent);
    }
  }

  /**
   * Reads AppComponent.getOkHttpClient on each get, with no caching of its own, and rejects a null
   * result.
   */
  private static class com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getRetrofitBuilder on each get and rejects a null result. It runs once per
   * component because only the cached Retrofit provider uses it.
   */
  private static class com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
