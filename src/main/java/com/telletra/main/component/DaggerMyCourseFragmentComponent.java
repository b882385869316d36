/*
 * Builds a MyCoursePresenter for a MyCourseFragment and passes it to the fragment members
 * injector. A Builder takes a MyCourseFragmentModule and an AppComponent, and both are required
 * before build succeeds. The constructor links providers: AppComponent supplies the
 * Retrofit.Builder and OkHttpClient, the module makes a Retrofit from them, and then an HttpApi
 * from that Retrofit. The Retrofit and HttpApi are built lazily and cached for the component's
 * lifetime, while presenters are made per injection.
 */
package com.telletra.main.component;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.main.fragment.MyCourseFragment;
import com.telletra.main.module.MyCourseFragmentModule;
import com.telletra.main.module.MyCourseFragmentModule_ProvideCourseApiFactory;
import com.telletra.main.module.MyCourseFragmentModule_ProvideCourseRetrofitFactory;
import com.telletra.main.presenter.MyCoursePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMyCourseFragmentComponent implements MyCourseFragmentComponent {
  /**
   * Retained solely for the Context argument of each new presenter. The provider classes receive
   * the AppComponent separately in initialize.
   */
  private final AppComponent appComponent;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  /**
   * DoubleCheck memoizes this provider. For example, three inject calls still cause one Retrofit
   * to be built, on the first HttpApi request.
   */
  private Provider<Retrofit> provideCourseRetrofitProvider;

  private Provider<HttpApi> provideCourseApiProvider;

  private DaggerMyCourseFragmentComponent(MyCourseFragmentModule myCourseFragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(myCourseFragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Dependencies are wired bottom-up. The builder and client providers are created first because
   * the Retrofit factory captures them at create time. The Retrofit provider is created next
   * because the HttpApi factory captures it. Swapping these lines would hand a factory a null
   * field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MyCourseFragmentModule myCourseFragmentModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideCourseRetrofitProvider = DoubleCheck.provider(MyCourseFragmentModule_ProvideCourseRetrofitFactory.create(myCourseFragmentModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // Nothing is built here; construction waits until the first get() on this provider.
    this.provideCourseApiProvider = DoubleCheck.provider(MyCourseFragmentModule_ProvideCourseApiFactory.create(myCourseFragmentModuleParam, provideCourseRetrofitProvider));
  }

  /**
   * Every call creates and injects a new MyCoursePresenter. The HttpApi it receives is the same
   * object on each call.
   */
  @Override
  public void inject(MyCourseFragment context) {
    injectMyCourseFragment(context);
  }

  /**
   * Returns the same instance it received; inject does not use the value.
   */
  private MyCourseFragment injectMyCourseFragment(MyCourseFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getMyCoursePresenter());
    return instance;
  }

  private MyCoursePresenter getMyCoursePresenter() {
    // The HttpApi argument is evaluated before the Context check. If getContext returns null, the
    // NullPointerException comes after the API chain has already been built and cached.
    return new MyCoursePresenter(provideCourseApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Null arguments to either setter throw NullPointerException immediately. Setting a value twice
   * keeps the later one.
   */
  public static final class Builder {
    private MyCourseFragmentModule myCourseFragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder myCourseFragmentModule(MyCourseFragmentModule myCourseFragmentModule) {
      this.myCourseFragmentModule = Preconditions.checkNotNull(myCourseFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent is still unset; the module
     * is checked first.
     */
    public MyCourseFragmentComponent build() {
      Preconditions.checkBuilderRequirement(myCourseFragmentModule, MyCourseFragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyCourseFragmentComponent(myCourseFragmentModule, appComponent);
    }
  }

  /**
   * Holds no cache: each get() calls getOkHttpClient again and rejects a null return with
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
   * Same behaviour as OkHttpClientProvider, but delegates to getRetrofitBuilder.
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
