/*
 * Provides the name-editing screen with its presenter through Dagger. The Builder takes a
 * SetNameActivityModule and the AppComponent. The constructor links the AppComponent's Retrofit
 * builder and OkHttp client into the module's Retrofit factory, and that into its HttpApi factory,
 * caching both results per component. inject() builds a new presenter from the cached HttpApi and
 * the app context and sets it on the activity.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.SetNameActivity;
import com.telletra.mine.module.SetNameActivityModule;
import com.telletra.mine.module.SetNameActivityModule_ProvideSetNameApiFactory;
import com.telletra.mine.module.SetNameActivityModule_ProvideSetNameRetrofitFactory;
import com.telletra.mine.presenter.SetNamePreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerSetNameActivityComponent implements SetNameActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<HttpApi> provideSetNameApiProvider;

  private Provider<Retrofit> provideSetNameRetrofitProvider;

  /**
   * Read on every injection to obtain the context for the presenter.
   */
  private final AppComponent appComponent;

  private DaggerSetNameActivityComponent(SetNameActivityModule setNameActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(setNameActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter per call around the one cached HttpApi. For example, injecting twice yields
   * two presenters and one HttpApi. A null context throws rather than being passed on.
   */
  private SetNamePreseneter getSetNamePreseneter() {
    return new SetNamePreseneter(
        provideSetNameApiProvider.get(),
        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final SetNameActivityModule setNameActivityModuleParam,
      final AppComponent appComponentParam) {
    // Assigned first because the factory creation below captures these values immediately. Null
    // fields at that moment would break the Retrofit factory.
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // The nested assignment fills the Retrofit provider field and passes the same memoized
    // provider into the API factory. Both DoubleCheck wrappers ensure each object is built at most
    // once for this component.
    this.provideSetNameApiProvider = DoubleCheck.provider(SetNameActivityModule_ProvideSetNameApiFactory.create(setNameActivityModuleParam, provideSetNameRetrofitProvider = DoubleCheck.provider(SetNameActivityModule_ProvideSetNameRetrofitFactory.create(setNameActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider))));
  }

  @Override
  public void inject(SetNameActivity setNameActivity) {
    injectSetNameActivity(setNameActivity);
  }

  /**
   * Sets mPresenter on the activity through the base class injector and returns the activity.
   */
  private SetNameActivity injectSetNameActivity(SetNameActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getSetNamePreseneter());
    return instance;
  }

  /**
   * Setters fail fast on null with NullPointerException, may be called in any order, and overwrite
   * on repeat.
   */
  public static final class Builder {
    private SetNameActivityModule setNameActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setNameActivityModule(SetNameActivityModule setNameActivityModule) {
      this.setNameActivityModule = Preconditions.checkNotNull(setNameActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Refuses to build with IllegalStateException if either input is missing, naming the missing
     * type.
     */
    public SetNameActivityComponent build() {
      Preconditions.checkBuilderRequirement(setNameActivityModule, SetNameActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSetNameActivityComponent(setNameActivityModule, appComponent);
    }
  }

  /**
   * No caching: each get() calls the AppComponent again and rejects a null client.
   */
  private static class GetOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    GetOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same as the client adapter, for the Retrofit builder. Null is rejected and nothing is kept
   * between calls.
   */
  private static class GetRetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    GetRetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
