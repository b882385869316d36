/*
 * Builds the object graph for RegisterActivity. A Builder collects a RegisterActivityModule and an
 * AppComponent, and the constructor wires providers that turn the AppComponent's Retrofit.Builder
 * and OkHttpClient into a Retrofit, and then into an HttpApi, through the module's factories.
 * Retrofit and HttpApi are wrapped in DoubleCheck, so each is made once per component instance and
 * shared by every later injection. Each inject call builds a fresh RegisterPresenter from that
 * shared HttpApi and the AppComponent's Context, and stores it in the activity's presenter member.
 */
package com.telletra.login.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.login.activity.RegisterActivity;
import com.telletra.login.module.RegisterActivityModule;
import com.telletra.login.module.RegisterActivityModule_ProvideRegisterApiFactory;
import com.telletra.login.module.RegisterActivityModule_ProvideRegisterRetrofitFactory;
import com.telletra.login.presenter.RegisterPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerRegisterActivityComponent implements RegisterActivityComponent {
  /**
   * Not cached itself: every get on this provider calls getRetrofitBuilder on the AppComponent
   * again.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideRegisterRetrofitProvider;

  private Provider<HttpApi> provideRegisterApiProvider;

  /**
   * Kept after initialize because getRegisterPresenter asks it for a Context on every injection.
   */
  private final AppComponent appComponent;

  private DaggerRegisterActivityComponent(
      RegisterActivityModule registerActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(registerActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on each call, so two inject calls give two presenters that share one
   * HttpApi. A null Context from the AppComponent throws NullPointerException with the given
   * message.
   */
  private RegisterPresenter getRegisterPresenter() {
    return new RegisterPresenter(
        provideRegisterApiProvider.get(),
        Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RegisterActivityModule registerActivityModuleParam,
      final AppComponent appComponentParam) {
    // The leaf providers must be assigned first, because the Retrofit factory below receives these
    // fields' current values; reordering would hand it nulls.
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    // DoubleCheck keeps the first Retrofit it gets, so the factory behind it runs at most once for
    // this component.
    this.provideRegisterRetrofitProvider =
        DoubleCheck.provider(
            RegisterActivityModule_ProvideRegisterRetrofitFactory.create(
                registerActivityModuleParam,
                getRetrofitBuilderProvider,
                getOkHttpClientProvider));
    // Takes the cached Retrofit provider, which therefore has to be set above; the HttpApi it
    // yields is also built once and reused.
    this.provideRegisterApiProvider =
        DoubleCheck.provider(
            RegisterActivityModule_ProvideRegisterApiFactory.create(
                registerActivityModuleParam, provideRegisterRetrofitProvider));
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    // Only the presenter member is set here; nothing else on the activity is injected by this
    // component.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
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
      // Turns a null client from the AppComponent into an immediate NullPointerException.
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
    private RegisterActivityModule registerActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder registerActivityModule(RegisterActivityModule registerActivityModuleParam) {
      // A null module fails right here with NullPointerException, not later in build.
      this.registerActivityModule = Preconditions.checkNotNull(registerActivityModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public RegisterActivityComponent build() {
      // Both setters are required: if one was never called, build throws IllegalStateException
      // naming that class. For example, leaving out appComponent(...) fails on AppComponent.class.
      // Calling a setter twice keeps the last value.
      Preconditions.checkBuilderRequirement(registerActivityModule, RegisterActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRegisterActivityComponent(registerActivityModule, appComponent);
    }
  }
}
