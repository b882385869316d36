/*
 * Builds a SelectCourseFragmentPreseneter for a SelectCourseFragment and hands it to the shared
 * fragment members injector. Callers obtain a Builder, set a SelectCourseFragmentModule and an
 * AppComponent, and call build. The constructor then chains providers: AppComponent's
 * Retrofit.Builder and OkHttpClient go into the module's Retrofit factory, and that Retrofit goes
 * into the HttpApi factory. Retrofit and HttpApi are lazily made and cached per component, whereas
 * each injection gets its own presenter.
 */
package com.telletra.main.component;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.main.fragment.SelectCourseFragment;
import com.telletra.main.module.SelectCourseFragmentModule;
import com.telletra.main.module.SelectCourseFragmentModule_ProvideSelectCourseApiFactory;
import com.telletra.main.module.SelectCourseFragmentModule_ProvideSelectCourseRetrofitFactory;
import com.telletra.main.presenter.SelectCourseFragmentPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerSelectCourseFragmentComponent implements SelectCourseFragmentComponent {
  /**
   * Read after construction only by the presenter method, to fetch the Context. The two nested
   * providers were given the AppComponent directly.
   */
  private final AppComponent appComponent;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  /**
   * With DoubleCheck, the first successful get() stores the Retrofit and later calls return that
   * stored object. A failed attempt stores nothing, so the next get() tries the factory again.
   */
  private Provider<Retrofit> provideSelectCourseRetrofitProvider;

  private Provider<HttpApi> provideSelectCourseApiProvider;

  private DaggerSelectCourseFragmentComponent(
      SelectCourseFragmentModule selectCourseFragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(selectCourseFragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wiring follows dependency order because each create call keeps the provider references it is
   * given at that moment. The client and builder providers precede the Retrofit factory, which
   * precedes the HttpApi factory; otherwise a factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SelectCourseFragmentModule selectCourseFragmentModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideSelectCourseRetrofitProvider = DoubleCheck.provider(SelectCourseFragmentModule_ProvideSelectCourseRetrofitFactory.create(selectCourseFragmentModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // The HttpApi factory is given the cached Retrofit provider. Every HttpApi request is
    // therefore served from one Retrofit.
    this.provideSelectCourseApiProvider = DoubleCheck.provider(SelectCourseFragmentModule_ProvideSelectCourseApiFactory.create(selectCourseFragmentModuleParam, provideSelectCourseRetrofitProvider));
  }

  /**
   * Two inject calls produce two presenters that share one HttpApi, since only the module-backed
   * providers are cached.
   */
  @Override
  public void inject(SelectCourseFragment context) {
    injectSelectCourseFragment(context);
  }

  /**
   * Passes back the instance it was given; inject ignores this value.
   */
  private SelectCourseFragment injectSelectCourseFragment(SelectCourseFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getSelectCourseFragmentPreseneter());
    return instance;
  }

  private SelectCourseFragmentPreseneter getSelectCourseFragmentPreseneter() {
    // Arguments are evaluated left to right, so a first call builds Retrofit and HttpApi before
    // the Context is checked. A null Context then throws NullPointerException with the message
    // shown, and the fragment receives no presenter.
    return new SelectCourseFragmentPreseneter(provideSelectCourseApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Setters reject null with NullPointerException and return the builder, so calls chain. A
   * repeated setter call overwrites the stored value.
   */
  public static final class Builder {
    private SelectCourseFragmentModule selectCourseFragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder selectCourseFragmentModule(
        SelectCourseFragmentModule selectCourseFragmentModule) {
      this.selectCourseFragmentModule = Preconditions.checkNotNull(selectCourseFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the module is unset, and then checks the AppComponent the
     * same way. Either missing part prevents a component from being created.
     */
    public SelectCourseFragmentComponent build() {
      Preconditions.checkBuilderRequirement(selectCourseFragmentModule, SelectCourseFragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSelectCourseFragmentComponent(selectCourseFragmentModule, appComponent);
    }
  }

  /**
   * Delegates every get() to getOkHttpClient without caching and converts a null result into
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
   * Same as OkHttpClientProvider, but for getRetrofitBuilder.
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
