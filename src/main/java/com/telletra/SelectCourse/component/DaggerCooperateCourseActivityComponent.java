/*
 * Wires the dependencies for the cooperate course screen and injects them into a
 * CooperateCourseActivity. Callers go through builder(), supply a CooperateCourseActivityModule
 * and an AppComponent, then call build; the constructor links the providers once, and each inject
 * call creates a CooperateCoursePreseneter from the HttpApi and the AppComponent's context. The
 * AppComponent supplies the Retrofit.Builder and OkHttpClient, the module turns them into a
 * Retrofit and then an HttpApi, and both of those are cached per component instance, so repeated
 * injections reuse one HttpApi.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.activity.CooperateCourseActivity;
import com.telletra.SelectCourse.module.CooperateCourseActivityModule;
import com.telletra.SelectCourse.module.CooperateCourseActivityModule_ProvideCooperateCourseApiFactory;
import com.telletra.SelectCourse.module.CooperateCourseActivityModule_ProvideCooperateCourseRetrofitFactory;
import com.telletra.SelectCourse.presenter.CooperateCoursePreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * auto,他是dagger2自动生成
 * 注意生成的好几个方法与dagger2的module方法和appComponet相关
 */
public final class DaggerCooperateCourseActivityComponent implements CooperateCourseActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideCooperateCourseRetrofitProvider;

  /**
   * Depends on the cached Retrofit provider and is itself cached by DoubleCheck, so creating it
   * builds the Retrofit at most once and every presenter from this component gets the same
   * HttpApi.
   */
  private Provider<HttpApi> provideCooperateCourseApiProvider;

  /**
   * Held beyond initialize so the presenter factory can read the context each time a presenter is
   * built.
   */
  private final AppComponent appComponent;

  private DaggerCooperateCourseActivityComponent(CooperateCourseActivityModule cooperateCourseActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(cooperateCourseActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter per call; only its HttpApi is shared, and the context is fetched from the
   * AppComponent each time, throwing NullPointerException if that returns null.
   */
  private CooperateCoursePreseneter getCooperateCoursePreseneter() {
    return new CooperateCoursePreseneter(provideCooperateCourseApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The two AppComponent adapters must be assigned before the Retrofit factory is created, and the
   * Retrofit provider before the HttpApi factory, because each factory keeps the provider
   * references it was handed at creation.
   */
  private void initialize(final CooperateCourseActivityModule cooperateCourseActivityModuleParam, final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideCooperateCourseRetrofitProvider = DoubleCheck.provider(CooperateCourseActivityModule_ProvideCooperateCourseRetrofitFactory.create(cooperateCourseActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideCooperateCourseApiProvider = DoubleCheck.provider(CooperateCourseActivityModule_ProvideCooperateCourseApiFactory.create(cooperateCourseActivityModuleParam, provideCooperateCourseRetrofitProvider));
  }

  @Override
  public void inject(CooperateCourseActivity cooperateCourseActivityParams) {
    injectCooperateCourseActivity(cooperateCourseActivityParams);
  }

  /**
   * Builds the presenter first and then stores it in the activity's mPresenter, replacing any
   * presenter set by an earlier injection.
   */
  private CooperateCourseActivity injectCooperateCourseActivity(CooperateCourseActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getCooperateCoursePreseneter());
    return instance;
  }

  /**
   * Rejects a null argument in either setter with NullPointerException; build checks that both
   * values were set and otherwise throws IllegalStateException naming the missing class.
   */
  public static final class Builder {
    private CooperateCourseActivityModule cooperateCourseActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerCooperateCourseActivityComponent.Builder cooperateCourseActivityModule(CooperateCourseActivityModule cooperateCourseActivityModule) {
      this.cooperateCourseActivityModule = Preconditions.checkNotNull(cooperateCourseActivityModule);
      return this;
    }

    public DaggerCooperateCourseActivityComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CooperateCourseActivityComponent build() {
      Preconditions.checkBuilderRequirement(cooperateCourseActivityModule, CooperateCourseActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCooperateCourseActivityComponent(cooperateCourseActivityModule, appComponent);
    }
  }

  /**
   * Reads the Retrofit.Builder from the AppComponent on each get with no caching of its own,
   * failing with NullPointerException on a null result.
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
   * Reads the OkHttpClient from the AppComponent on each get; caching comes only from the
   * DoubleCheck around the Retrofit provider that consumes it.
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
