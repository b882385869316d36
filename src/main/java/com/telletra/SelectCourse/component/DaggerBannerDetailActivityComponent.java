/*
 * Assembles the object graph for the banner detail screen: a Builder collects a
 * BannerDetailActivityModule and an AppComponent, the constructor wires a chain of providers, and
 * inject gives the activity a fresh BannerDetailPreseneter. Data flows from the AppComponent's
 * Retrofit.Builder and OkHttpClient into the module's Retrofit factory, then into its HttpApi
 * factory, and then into the presenter along with the AppComponent's context. The Retrofit and
 * HttpApi providers cache their first result, so one component shares a single HttpApi across
 * every presenter it creates.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.activity.BannerDetailActivity;
import com.telletra.SelectCourse.module.BannerDetailActivityModule;
import com.telletra.SelectCourse.module.BannerDetailActivityModule_ProvideBannerDetailApiFactory;
import com.telletra.SelectCourse.module.BannerDetailActivityModule_ProvideBannerDetailRetrofitFactory;
import com.telletra.SelectCourse.presenter.BannerDetailPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * auto,他是dagger2自动生成
 * 注意生成的好几个方法与dagger2的module方法和appComponet相关
 */
public final class DaggerBannerDetailActivityComponent implements BannerDetailActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Wrapped in DoubleCheck, so the module's Retrofit factory runs at most once per component and
   * later calls return the same instance.
   */
  private Provider<Retrofit> provideBannerDetailRetrofitProvider;

  private Provider<HttpApi> provideBannerDetailApiProvider;

  private final AppComponent appComponent;

  private DaggerBannerDetailActivityComponent(BannerDetailActivityModule bannerDetailActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(bannerDetailActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call, but the HttpApi it receives is the cached one; a null
   * context from the AppComponent makes checkNotNull throw NullPointerException with the message
   * shown.
   */
  private BannerDetailPreseneter getBannerDetailPreseneter() {
    return new BannerDetailPreseneter(provideBannerDetailApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assignment order matters because each factory captures the provider fields set above it;
   * moving the HttpApi line above the Retrofit line would hand the HttpApi factory a null
   * provider.
   */
  private void initialize(final BannerDetailActivityModule bannerDetailActivityModuleParam, final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideBannerDetailRetrofitProvider = DoubleCheck.provider(BannerDetailActivityModule_ProvideBannerDetailRetrofitFactory.create(bannerDetailActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideBannerDetailApiProvider = DoubleCheck.provider(BannerDetailActivityModule_ProvideBannerDetailApiFactory.create(bannerDetailActivityModuleParam, provideBannerDetailRetrofitProvider));
  }

  /**
   * Each call sets mPresenter on the activity to a newly built presenter, so injecting the same
   * activity twice replaces the first presenter.
   */
  @Override
  public void inject(BannerDetailActivity bannerDetailActivityParams) {
    injectBannerDetailActivity(bannerDetailActivityParams);
  }

  private BannerDetailActivity injectBannerDetailActivity(BannerDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getBannerDetailPreseneter());
    return instance;
  }

  /**
   * Both setters must be called before build: each one rejects null at once with
   * NullPointerException, and build throws IllegalStateException naming whichever class was never
   * set.
   */
  public static final class Builder {
    private BannerDetailActivityModule bannerDetailActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerBannerDetailActivityComponent.Builder bannerDetailActivityModule(BannerDetailActivityModule bannerDetailActivityModule) {
      this.bannerDetailActivityModule = Preconditions.checkNotNull(bannerDetailActivityModule);
      return this;
    }

    public DaggerBannerDetailActivityComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BannerDetailActivityComponent build() {
      Preconditions.checkBuilderRequirement(bannerDetailActivityModule, BannerDetailActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBannerDetailActivityComponent(bannerDetailActivityModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent's Retrofit.Builder accessor to a Provider without caching, so each get
   * asks the AppComponent again and rejects a null result.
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

  /**
   * In the shown wiring only the Retrofit factory receives this provider, so the client is
   * requested when that cached factory first runs.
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
}
