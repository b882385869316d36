/*
 * Connects a course-detail screen to its presenter through Dagger. The Builder gathers a module
 * and the shared AppComponent, and the constructor turns them into a chain of providers. The
 * AppComponent supplies a Retrofit builder and an OkHttp client, and the module factories turn
 * these into one Retrofit and one HttpApi, each cached for the life of this component. inject()
 * then hands the activity a freshly built presenter. Instances come only from build(), which
 * refuses to run unless both inputs were set.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.MyCourseDetailActivity;
import com.telletra.mine.module.MyCourseDetailActivityModule;
import com.telletra.mine.module.MyCourseDetailActivityModule_ProvideMyCourseDetailApiFactory;
import com.telletra.mine.module.MyCourseDetailActivityModule_ProvideMyCourseDetailRetrofitFactory;
import com.telletra.mine.presenter.MyCourseDetailPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerMyCourseDetailActivityComponent implements MyCourseDetailActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<HttpApi> provideMyCourseDetailApiProvider;

  private Provider<Retrofit> provideMyCourseDetailRetrofitProvider;

  /**
   * Kept because every presenter creation asks it for the context, long after initialize has
   * finished.
   */
  private final AppComponent appComponent;

  private DaggerMyCourseDetailActivityComponent(
      MyCourseDetailActivityModule myCourseDetailActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(myCourseDetailActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call, but the HttpApi comes from the cached provider. Two
   * injections through one component therefore give two presenters that share one API object. The
   * context is read from the AppComponent again each time, and a null result throws
   * NullPointerException with the quoted message.
   */
  private MyCourseDetailPreseneter getMyCourseDetailPreseneter() {
    return new MyCourseDetailPreseneter(
        provideMyCourseDetailApiProvider.get(),
        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final MyCourseDetailActivityModule myCourseDetailActivityModuleParam,
      final AppComponent appComponentParam) {
    // These two adapters must be assigned before the last statement reads them. The factory create
    // calls receive the fields' current values, so reordering would hand null into the Retrofit
    // factory.
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // The inner DoubleCheck caches the first Retrofit built. The assignment inside the argument
    // stores that same cached provider in its field. The outer DoubleCheck then caches one HttpApi
    // made from that Retrofit.
    this.provideMyCourseDetailApiProvider = DoubleCheck.provider(MyCourseDetailActivityModule_ProvideMyCourseDetailApiFactory.create(myCourseDetailActivityModuleParam, provideMyCourseDetailRetrofitProvider = DoubleCheck.provider(MyCourseDetailActivityModule_ProvideMyCourseDetailRetrofitFactory.create(myCourseDetailActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider))));
  }

  @Override
  public void inject(MyCourseDetailActivity myCourseDetailActivity) {
    injectMyCourseDetailActivity(myCourseDetailActivity);
  }

  /**
   * Sets the activity's mPresenter through the base class's members injector and returns the same
   * instance it was given.
   */
  private MyCourseDetailActivity injectMyCourseDetailActivity(
      MyCourseDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getMyCourseDetailPreseneter());
    return instance;
  }

  /**
   * Each setter rejects null at once with NullPointerException. Calling a setter twice keeps the
   * later value, and the two may be called in either order.
   */
  public static final class Builder {
    private MyCourseDetailActivityModule myCourseDetailActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder myCourseDetailActivityModule(
        MyCourseDetailActivityModule myCourseDetailActivityModule) {
      this.myCourseDetailActivityModule = Preconditions.checkNotNull(myCourseDetailActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class if either setter was never called, so no
     * component exists with a null module or AppComponent.
     */
    public MyCourseDetailActivityComponent build() {
      Preconditions.checkBuilderRequirement(myCourseDetailActivityModule, MyCourseDetailActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyCourseDetailActivityComponent(myCourseDetailActivityModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getOkHttpClient() to a Provider without caching, so each get() asks the
   * AppComponent again and fails on null. Reuse comes only from the DoubleCheck around the
   * Retrofit provider that consumes it.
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
   * Adapts AppComponent.getRetrofitBuilder() the same way: no caching here, and a null builder
   * throws instead of reaching the Retrofit factory.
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
