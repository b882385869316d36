/*
 * Assembles the objects the exchange center screen needs and puts an ExchangeCenterPresenter into
 * the activity. A caller sets an ExchangeCenterActivityModule and an AppComponent on Builder and
 * calls build. The constructor then runs initialize, which links providers from the AppComponent's
 * Retrofit builder and OkHttp client, through the module's Retrofit factory, to its HttpApi
 * factory. inject must come after build. It builds a presenter from the cached HttpApi and the
 * AppComponent's Context and stores it in the activity.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.ExchangeCenterActivity;
import com.telletra.mine.module.ExchangeCenterActivityModule;
import com.telletra.mine.module.ExchangeCenterActivityModule_ProvideExchangeCenterApiFactory;
import com.telletra.mine.module.ExchangeCenterActivityModule_ProvideExchangeCenterRetrofitFactory;
import com.telletra.mine.presenter.ExchangeCenterPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerExchangeCenterActivityComponent implements ExchangeCenterActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Lazily holds one Retrofit per component instance: the first get() builds it from the builder
   * and client providers, and later calls reuse it.
   */
  private Provider<Retrofit> provideExchangeCenterRetrofitProvider;

  /**
   * Depends on the Retrofit provider, so the first HttpApi request also triggers the Retrofit
   * build if it has not happened yet.
   */
  private Provider<HttpApi> provideExchangeCenterApiProvider;

  private final AppComponent appComponent;

  private DaggerExchangeCenterActivityComponent(ExchangeCenterActivityModule exchangeCenterActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(exchangeCenterActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ExchangeCenterPresenter getExchangeCenterPresenter() {
    // The API provider is read before the Context check, so the HttpApi is already built and
    // cached even if the Context check then throws.
    return new ExchangeCenterPresenter(provideExchangeCenterApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final ExchangeCenterActivityModule exchangeCenterActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new AppRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new AppOkHttpClientProvider(appComponentParam);
    // Must run before the API provider is assigned, since the API factory receives this provider
    // object directly.
    this.provideExchangeCenterRetrofitProvider = DoubleCheck.provider(ExchangeCenterActivityModule_ProvideExchangeCenterRetrofitFactory.create(exchangeCenterActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideExchangeCenterApiProvider = DoubleCheck.provider(ExchangeCenterActivityModule_ProvideExchangeCenterApiFactory.create(exchangeCenterActivityModuleParam, provideExchangeCenterRetrofitProvider));
  }

  @Override
  public void inject(ExchangeCenterActivity activity) {
    injectExchangeCenterActivity(activity);
  }

  private ExchangeCenterActivity injectExchangeCenterActivity(ExchangeCenterActivity instance) {
    // Uses the base activity's members injector, so the presenter lands in the mPresenter member
    // rather than in anything declared on ExchangeCenterActivity.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getExchangeCenterPresenter());
    return instance;
  }

  private static class AppOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    AppOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppRetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppRetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // Calls the AppComponent on each get(); a null builder fails here with NullPointerException
      // rather than later inside the Retrofit factory.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ExchangeCenterActivityModule exchangeCenterActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder exchangeCenterActivityModule(ExchangeCenterActivityModule exchangeCenterActivityModule) {
      // Rejects null immediately, so a null module surfaces at the call site instead of at build.
      this.exchangeCenterActivityModule = Preconditions.checkNotNull(exchangeCenterActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks both required inputs before construction; omitting appComponent() throws
     * IllegalStateException naming AppComponent.
     */
    public ExchangeCenterActivityComponent build() {
      Preconditions.checkBuilderRequirement(exchangeCenterActivityModule, ExchangeCenterActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerExchangeCenterActivityComponent(exchangeCenterActivityModule, appComponent);
    }
  }
}
