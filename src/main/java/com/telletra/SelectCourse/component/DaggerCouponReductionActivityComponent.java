/*
 * Supplies the coupon reduction screen with its presenter by building a provider chain from a
 * CouponReductionActivityModule and an AppComponent. The Builder requires both values; the
 * constructor then links AppComponent adapters for Retrofit.Builder and OkHttpClient to the
 * module's OrderBalance Retrofit factory and then to its OrderBalance HttpApi factory. inject
 * creates a CouponReductionPreseneter from that HttpApi and the AppComponent's context and stores
 * it in the activity. Retrofit and HttpApi are created lazily and cached for the life of the
 * component, while presenters are created anew on every injection.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.activity.CouponReductionActivity;
import com.telletra.SelectCourse.module.CouponReductionActivityModule;
import com.telletra.SelectCourse.module.CouponReductionActivityModule_ProvideOrderBalanceApiFactory;
import com.telletra.SelectCourse.module.CouponReductionActivityModule_ProvideOrderBalanceRetrofitFactory;
import com.telletra.SelectCourse.presenter.CouponReductionPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * auto,他是dagger2自动生成
 * 注意生成的好几个方法与dagger2的module方法和appComponet相关
 */
public final class DaggerCouponReductionActivityComponent implements CouponReductionActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Cached with DoubleCheck, which gives thread-safe, one-time creation of the Retrofit on the
   * first request from the HttpApi factory.
   */
  private Provider<Retrofit> provideOrderBalanceRetrofitProvider;

  /**
   * Cached like the Retrofit provider, so every CouponReductionPreseneter built by this component
   * receives the same HttpApi.
   */
  private Provider<HttpApi> provideOrderBalanceApiProvider;

  private final AppComponent appComponent;

  private DaggerCouponReductionActivityComponent(CouponReductionActivityModule couponReductionActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(couponReductionActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call yields a separate presenter; passing a null context from the AppComponent makes
   * checkNotNull throw NullPointerException instead of reaching the presenter.
   */
  private CouponReductionPreseneter getCouponReductionPreseneter() {
    return new CouponReductionPreseneter(provideOrderBalanceApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Later lines depend on fields set by earlier ones, since each factory stores the providers
   * passed to it; if the order were swapped, a factory would capture a null field.
   */
  private void initialize(final CouponReductionActivityModule couponReductionActivityModuleParam, final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideOrderBalanceRetrofitProvider = DoubleCheck.provider(CouponReductionActivityModule_ProvideOrderBalanceRetrofitFactory.create(couponReductionActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideOrderBalanceApiProvider = DoubleCheck.provider(CouponReductionActivityModule_ProvideOrderBalanceApiFactory.create(couponReductionActivityModuleParam, provideOrderBalanceRetrofitProvider));
  }

  /**
   * Builds a fresh presenter and assigns it to the activity's mPresenter, so a second inject on
   * the same activity overwrites the first presenter.
   */
  @Override
  public void inject(CouponReductionActivity couponReductionActivityParams) {
    injectCouponReductionActivity(couponReductionActivityParams);
  }

  private CouponReductionActivity injectCouponReductionActivity(CouponReductionActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getCouponReductionPreseneter());
    return instance;
  }

  /**
   * Setters fail fast with NullPointerException on null, and build refuses to proceed with
   * IllegalStateException unless both the module and the AppComponent were supplied.
   */
  public static final class Builder {
    private CouponReductionActivityModule couponReductionActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerCouponReductionActivityComponent.Builder couponReductionActivityModule(
        CouponReductionActivityModule couponReductionActivityModule) {
      this.couponReductionActivityModule = Preconditions.checkNotNull(couponReductionActivityModule);
      return this;
    }

    public DaggerCouponReductionActivityComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CouponReductionActivityComponent build() {
      Preconditions.checkBuilderRequirement(couponReductionActivityModule, CouponReductionActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCouponReductionActivityComponent(couponReductionActivityModule, appComponent);
    }
  }

  /**
   * Forwards each get to the AppComponent's Retrofit.Builder accessor with no caching, rejecting a
   * null result with NullPointerException.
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
   * Forwards each get to the AppComponent's OkHttpClient accessor; it is passed only to the
   * Retrofit factory, so its use depends on when that cached factory first runs.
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
