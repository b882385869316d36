/*
 * Assembles what SetPasswordActivity needs. The Builder gathers a SetPasswordActivityModule and an
 * AppComponent, and the private constructor turns them into a provider chain: Retrofit.Builder and
 * OkHttpClient come from the AppComponent, go into the module's Retrofit factory, and that
 * Retrofit goes into its HttpApi factory. DoubleCheck caches the Retrofit and the HttpApi for the
 * component's lifetime. Each inject creates a fresh SetPasswordPreseneter from the shared HttpApi
 * plus the AppComponent's Context, and assigns it to the activity's presenter member.
 */
package com.telletra.login.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.login.activity.SetPasswordActivity;
import com.telletra.login.module.SetPasswordActivityModule;
import com.telletra.login.module.SetPasswordActivityModule_ProvideSetPasswordApiFactory;
import com.telletra.login.module.SetPasswordActivityModule_ProvideSetPasswordRetrofitFactory;
import com.telletra.login.presenter.SetPasswordPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerSetPasswordActivityComponent implements SetPasswordActivityComponent {
  /**
   * Calls getRetrofitBuilder on the AppComponent on every get; this provider does no caching of
   * its own.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideSetPasswordRetrofitProvider;

  private Provider<HttpApi> provideSetPasswordApiProvider;

  /**
   * Retained so that getSetPasswordPreseneter can fetch a Context at each injection.
   */
  private final AppComponent appComponent;

  private DaggerSetPasswordActivityComponent(
      SetPasswordActivityModule setPasswordActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(setPasswordActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh presenter every time, so injecting the same activity twice replaces its
   * presenter with a new one built on the same cached HttpApi. A null Context ends in
   * NullPointerException.
   */
  private SetPasswordPreseneter getSetPasswordPreseneter() {
    return new SetPasswordPreseneter(
        provideSetPasswordApiProvider.get(),
        Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SetPasswordActivityModule setPasswordActivityModuleParam,
      final AppComponent appComponentParam) {
    // These two must precede the factory calls, which capture whatever the provider fields hold at
    // that moment.
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    // The DoubleCheck wrapper makes the first Retrofit the only one: later gets return it without
    // consulting the factory again.
    this.provideSetPasswordRetrofitProvider =
        DoubleCheck.provider(
            SetPasswordActivityModule_ProvideSetPasswordRetrofitFactory.create(
                setPasswordActivityModuleParam,
                getRetrofitBuilderProvider,
                getOkHttpClientProvider));
    // Must come after the Retrofit provider is assigned, because its factory is handed that field;
    // the HttpApi is cached once too.
    this.provideSetPasswordApiProvider =
        DoubleCheck.provider(
            SetPasswordActivityModule_ProvideSetPasswordApiFactory.create(
                setPasswordActivityModuleParam, provideSetPasswordRetrofitProvider));
  }

  @Override
  public void inject(SetPasswordActivity activity) {
    injectSetPasswordActivity(activity);
  }

  private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
    // The presenter member is the only injection target; the component sets nothing else on the
    // activity.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getSetPasswordPreseneter());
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
      // A null client from the AppComponent becomes a NullPointerException here.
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
    private SetPasswordActivityModule setPasswordActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder setPasswordActivityModule(
        SetPasswordActivityModule setPasswordActivityModuleParam) {
      // Null is rejected immediately with NullPointerException.
      this.setPasswordActivityModule = Preconditions.checkNotNull(setPasswordActivityModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public SetPasswordActivityComponent build() {
      // Each required input is checked in turn; the first one still unset makes build throw
      // IllegalStateException naming its class, so forgetting setPasswordActivityModule(...) fails
      // before the AppComponent check runs.
      Preconditions.checkBuilderRequirement(
          setPasswordActivityModule, SetPasswordActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSetPasswordActivityComponent(setPasswordActivityModule, appComponent);
    }
  }
}
