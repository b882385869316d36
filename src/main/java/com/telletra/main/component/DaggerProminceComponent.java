/*
 * Builds a ProcincePreseneter for a ProminceSelctActivity and passes it to the activity members
 * injector. A Builder gathers a ProminceModule and an AppComponent, and the constructor then links
 * providers. The Retrofit.Builder and OkHttpClient from AppComponent feed the module's Retrofit
 * factory, whose output feeds its HttpApi factory. Retrofit and HttpApi are each created once per
 * component on first use; presenters are created per inject call.
 */
package com.telletra.main.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.main.activity.ProminceSelctActivity;
import com.telletra.main.module.ProminceModule;
import com.telletra.main.module.ProminceModule_ProvideProminceApiFactory;
import com.telletra.main.module.ProminceModule_ProvideProminceRetrofitFactory;
import com.telletra.main.presenter.ProcincePreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerProminceComponent implements ProminceComponent {
  /**
   * Needed only so each new presenter can read the Context; the nested providers keep their own
   * reference.
   */
  private final AppComponent appComponent;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  /**
   * The DoubleCheck wrapper caches the first successful Retrofit, so every later HttpApi request
   * through this component reuses it.
   */
  private Provider<Retrofit> provideProminceRetrofitProvider;

  private Provider<HttpApi> provideProminceApiProvider;

  private DaggerProminceComponent(ProminceModule prominceModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(prominceModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures provider fields at once, so the order is fixed: builder and client
   * providers first, then Retrofit, then HttpApi. Reordering would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ProminceModule prominceModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideProminceRetrofitProvider = DoubleCheck.provider(ProminceModule_ProvideProminceRetrofitFactory.create(prominceModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // The HttpApi is also memoized, so every presenter built by this component receives the same
    // HttpApi object.
    this.provideProminceApiProvider = DoubleCheck.provider(ProminceModule_ProvideProminceApiFactory.create(prominceModuleParam, provideProminceRetrofitProvider));
  }

  /**
   * Repeated calls on one activity create a new presenter each time, all backed by the same
   * HttpApi.
   */
  @Override
  public void inject(ProminceSelctActivity context) {
    injectProminceSelctActivity(context);
  }

  /**
   * Returns the instance for chaining; inject discards the return.
   */
  private ProminceSelctActivity injectProminceSelctActivity(ProminceSelctActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getProcincePreseneter());
    return instance;
  }

  private ProcincePreseneter getProcincePreseneter() {
    // The provider argument runs first. A null Context therefore throws NullPointerException with
    // the shown message only after the HttpApi chain has been built and cached.
    return new ProcincePreseneter(provideProminceApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each setter throws NullPointerException on null and returns the builder; a second call
   * replaces the first value.
   */
  public static final class Builder {
    private ProminceModule prominceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder prominceModule(ProminceModule prominceModule) {
      this.prominceModule = Preconditions.checkNotNull(prominceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class if the module or the AppComponent was never
     * supplied; the module is checked first.
     */
    public ProminceComponent build() {
      Preconditions.checkBuilderRequirement(prominceModule, ProminceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProminceComponent(prominceModule, appComponent);
    }
  }

  /**
   * Asks AppComponent for the client on every get(), without caching, and turns a null result into
   * NullPointerException.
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
   * Mirrors OkHttpClientProvider for the Retrofit.Builder, including the null check.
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
