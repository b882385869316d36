/*
 * Produces the dependencies for UserProtocolActivity. A Builder requires a
 * UserProtocolActivityModule and an AppComponent; construction then links providers so that the
 * AppComponent's Retrofit.Builder and OkHttpClient reach the module's Retrofit factory, and its
 * Retrofit reaches the HttpApi factory. Because both factories are wrapped in DoubleCheck, one
 * Retrofit and one HttpApi serve the whole component. Every inject call makes a new
 * UserProtocolPreseneter from that HttpApi and the AppComponent's Context, and hands it to the
 * activity's presenter member.
 */
package com.telletra.login.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.login.activity.UserProtocolActivity;
import com.telletra.login.module.UserProtocolActivityModule;
import com.telletra.login.module.UserProtocolActivityModule_ProvideUserProtocolApiFactory;
import com.telletra.login.module.UserProtocolActivityModule_ProvideUserProtocolRetrofitFactory;
import com.telletra.login.presenter.UserProtocolPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerUserProtocolActivityComponent implements UserProtocolActivityComponent {
  /**
   * Delegates straight to the AppComponent on every get, without any local cache.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideUserProtocolRetrofitProvider;

  private Provider<HttpApi> provideUserProtocolApiProvider;

  /**
   * Needed after construction because presenters are built lazily at inject time and each one
   * reads a Context from it.
   */
  private final AppComponent appComponent;

  private DaggerUserProtocolActivityComponent(
      UserProtocolActivityModule userProtocolActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(userProtocolActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached, so each injection gets its own presenter while sharing the one HttpApi instance.
   * If the AppComponent returns a null Context, NullPointerException is thrown with the shown
   * message.
   */
  private UserProtocolPreseneter getUserProtocolPreseneter() {
    return new UserProtocolPreseneter(
        provideUserProtocolApiProvider.get(),
        Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final UserProtocolActivityModule userProtocolActivityModuleParam,
      final AppComponent appComponentParam) {
    // Assigned before the factories because each create call receives the provider objects
    // themselves, and a still-null field would be passed along.
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    // DoubleCheck memoizes the Retrofit, so the builder and client providers are consulted only
    // while building it the first time.
    this.provideUserProtocolRetrofitProvider =
        DoubleCheck.provider(
            UserProtocolActivityModule_ProvideUserProtocolRetrofitFactory.create(
                userProtocolActivityModuleParam,
                getRetrofitBuilderProvider,
                getOkHttpClientProvider));
    // Built on the Retrofit provider above, so the two assignments cannot swap; the HttpApi it
    // produces is likewise made once.
    this.provideUserProtocolApiProvider =
        DoubleCheck.provider(
            UserProtocolActivityModule_ProvideUserProtocolApiFactory.create(
                userProtocolActivityModuleParam, provideUserProtocolRetrofitProvider));
  }

  @Override
  public void inject(UserProtocolActivity activity) {
    injectUserProtocolActivity(activity);
  }

  private UserProtocolActivity injectUserProtocolActivity(UserProtocolActivity instance) {
    // The presenter is constructed first and then assigned through the base class's member
    // injector.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getUserProtocolPreseneter());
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
      // Any null OkHttpClient from the AppComponent stops here with NullPointerException.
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
    private UserProtocolActivityModule userProtocolActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder userProtocolActivityModule(
        UserProtocolActivityModule userProtocolActivityModuleParam) {
      // Passing null throws NullPointerException at once.
      this.userProtocolActivityModule = Preconditions.checkNotNull(userProtocolActivityModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public UserProtocolActivityComponent build() {
      // If userProtocolActivityModule(...) or appComponent(...) was never called, build throws
      // IllegalStateException naming the missing class, in that order. Repeated setter calls
      // simply overwrite the earlier value.
      Preconditions.checkBuilderRequirement(
          userProtocolActivityModule, UserProtocolActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserProtocolActivityComponent(userProtocolActivityModule, appComponent);
    }
  }
}
