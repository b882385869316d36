/*
 * Builds a MineFragmentPreseneter for a MineFragment and hands it to the shared fragment members
 * injector. A Builder collects a MineFragmentModule and an AppComponent, and the constructor wires
 * a provider chain. AppComponent's Retrofit.Builder and OkHttpClient go into the module's Retrofit
 * factory, and that Retrofit goes into its HttpApi factory. Both module results are memoized per
 * component, while the Context is read from AppComponent anew for every presenter.
 */
package com.telletra.main.component;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.main.fragment.MineFragment;
import com.telletra.main.module.MineFragmentModule;
import com.telletra.main.module.MineFragmentModule_ProvideMineApiFactory;
import com.telletra.main.module.MineFragmentModule_ProvideMineRetrofitFactory;
import com.telletra.main.presenter.MineFragmentPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMineFragmentComponent implements MineFragmentComponent {
  /**
   * Used after construction only for getContext when a presenter is made; the nested providers
   * keep their own copy of the reference.
   */
  private final AppComponent appComponent;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  /**
   * Both module-backed providers are DoubleCheck wrappers, so one component yields at most one
   * successfully built Retrofit and one HttpApi, however many fragments it injects.
   */
  private Provider<Retrofit> provideMineRetrofitProvider;

  private Provider<HttpApi> provideMineApiProvider;

  private DaggerMineFragmentComponent(MineFragmentModule mineFragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(mineFragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the provider fields immediately, so assignment order follows dependency
   * order. Moving the Retrofit factory line above the builder and client lines would pass null
   * providers into it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MineFragmentModule mineFragmentModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideMineRetrofitProvider = DoubleCheck.provider(MineFragmentModule_ProvideMineRetrofitFactory.create(mineFragmentModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // The HttpApi factory receives the cached Retrofit provider, not the raw factory. Each HttpApi
    // therefore sits on the single memoized Retrofit.
    this.provideMineApiProvider = DoubleCheck.provider(MineFragmentModule_ProvideMineApiFactory.create(mineFragmentModuleParam, provideMineRetrofitProvider));
  }

  /**
   * Each call creates a fresh presenter. Injecting two MineFragment instances through one
   * component gives them separate presenters that share one HttpApi.
   */
  @Override
  public void inject(MineFragment context) {
    injectMineFragment(context);
  }

  /**
   * The return value lets callers chain; inject discards it.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getMineFragmentPreseneter());
    return instance;
  }

  /**
   * Because arguments are evaluated left to right, the HttpApi chain runs before the Context null
   * check. If getContext returns null, a NullPointerException is thrown after the API is already
   * cached.
   */
  private MineFragmentPreseneter getMineFragmentPreseneter() {
    return new MineFragmentPreseneter(provideMineApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Setters fail fast on null with NullPointerException and return the builder for chaining; a
   * repeated call overwrites the stored value.
   */
  public static final class Builder {
    private MineFragmentModule mineFragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mineFragmentModule(MineFragmentModule mineFragmentModule) {
      this.mineFragmentModule = Preconditions.checkNotNull(mineFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks for a missing module first, then a missing AppComponent, and throws
     * IllegalStateException naming the absent class.
     */
    public MineFragmentComponent build() {
      Preconditions.checkBuilderRequirement(mineFragmentModule, MineFragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineFragmentComponent(mineFragmentModule, appComponent);
    }
  }

  /**
   * Fetches the client from AppComponent on every get() without caching; a null result becomes a
   * NullPointerException with the message shown.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as OkHttpClientProvider, applied to the Retrofit.Builder.
   */
  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
