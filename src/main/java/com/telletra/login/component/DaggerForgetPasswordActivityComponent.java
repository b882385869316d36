/*
 * Assembles the objects ForgetPasswordActivity needs from a ForgetPasswordActivityModule and an
 * AppComponent. initialize chains providers: the AppComponent supplies a Retrofit.Builder and an
 * OkHttpClient, the module turns these into a Retrofit and that Retrofit into an HttpApi, and both
 * module results are memoized with DoubleCheck so each component keeps one Retrofit and one
 * HttpApi. inject builds a fresh ForgetPasswordPresenter from that HttpApi and the AppComponent's
 * Context, then passes it to BaseMVPActivity_MembersInjector.injectMPresenter. Instances come only
 * from Builder, which requires both inputs.
 */
package com.telletra.login.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.login.activity.ForgetPasswordActivity;
import com.telletra.login.module.ForgetPasswordActivityModule;
import com.telletra.login.module.ForgetPasswordActivityModule_ProvideForgetPasswordApiFactory;
import com.telletra.login.module.ForgetPasswordActivityModule_ProvideForgetPasswordRetrofitFactory;
import com.telletra.login.presenter.ForgetPasswordPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerForgetPasswordActivityComponent implements ForgetPasswordActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideForgetPasswordRetrofitProvider;

  private Provider<HttpApi> provideForgetPasswordApiProvider;

  /**
   * Kept because getContext is called every time a presenter is created, not once during
   * initialize.
   */
  private final AppComponent appComponent;

  /**
   * Private so that Builder.build, after its checks, is the only way in. The providers are wired
   * right away.
   */
  private DaggerForgetPasswordActivityComponent(
      ForgetPasswordActivityModule forgetPasswordActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(forgetPasswordActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The HttpApi is shared across calls through the DoubleCheck provider, but the presenter itself
   * is new each time. A null Context from appComponent throws NullPointerException with the given
   * message.
   */
  private ForgetPasswordPresenter getForgetPasswordPresenter() {
    return new ForgetPasswordPresenter(provideForgetPasswordApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: the Retrofit provider wraps the two AppComponent adapters, and the HttpApi
   * provider wraps the Retrofit provider, so each must be assigned before its consumer.
   * DoubleCheck defers its delegate until the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ForgetPasswordActivityModule forgetPasswordActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(appComponentParam);
    this.getOkHttpClientProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient(appComponentParam);
    this.provideForgetPasswordRetrofitProvider = DoubleCheck.provider(ForgetPasswordActivityModule_ProvideForgetPasswordRetrofitFactory.create(forgetPasswordActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideForgetPasswordApiProvider = DoubleCheck.provider(ForgetPasswordActivityModule_ProvideForgetPasswordApiFactory.create(forgetPasswordActivityModuleParam, provideForgetPasswordRetrofitProvider));
  }

  @Override
  public void inject(ForgetPasswordActivity activitys) {
    injectForgetPasswordActivity(activitys);
  }

  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getForgetPasswordPresenter());
    return instance;
  }

  /**
   * Both setters reject null immediately. build throws IllegalStateException naming the missing
   * type if either setter was never called.
   */
  public static final class Builder {
    private ForgetPasswordActivityModule forgetPasswordActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder forgetPasswordActivityModule(
        ForgetPasswordActivityModule forgetPasswordActivityModule) {
      this.forgetPasswordActivityModule = Preconditions.checkNotNull(forgetPasswordActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ForgetPasswordActivityComponent build() {
      Preconditions.checkBuilderRequirement(forgetPasswordActivityModule, ForgetPasswordActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerForgetPasswordActivityComponent(forgetPasswordActivityModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getOkHttpClient to a Provider. It calls through on every get without
   * caching and throws NullPointerException on a null result.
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
   * Same adapter for getRetrofitBuilder. Only the DoubleCheck Retrofit provider downstream limits
   * how often it is read.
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
