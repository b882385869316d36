/*
 * Builds the dependency graph for the About Us screen from an AboutUsActivityModule and an
 * AppComponent, then gives the activity its presenter on inject. Builder collects and checks both
 * inputs, and the constructor calls initialize to chain the providers. inject then asks
 * getAboutUsPresenter for a presenter built on the HttpApi. The Retrofit builder and OkHttp client
 * are fetched from the AppComponent through two small adapter providers, while Retrofit and
 * HttpApi are each created once per component and shared by every later inject.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.AboutUsActivity;
import com.telletra.mine.module.AboutUsActivityModule;
import com.telletra.mine.module.AboutUsActivityModule_ProvideAboutUsApiFactory;
import com.telletra.mine.module.AboutUsActivityModule_ProvideAboutUsRetrofitFactory;
import com.telletra.mine.presenter.AboutUsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAboutUsActivityComponent implements AboutUsActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Wrapped in DoubleCheck, so the module's Retrofit factory runs on the first get() and every
   * later call returns that same Retrofit.
   */
  private Provider<Retrofit> provideAboutUsRetrofitProvider;

  private Provider<HttpApi> provideAboutUsApiProvider;

  /**
   * Kept after construction because each new presenter reads its Context from the AppComponent at
   * creation time.
   */
  private final AppComponent appComponent;

  private DaggerAboutUsActivityComponent(AboutUsActivityModule aboutUsActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(aboutUsActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AboutUsPresenter getAboutUsPresenter() {
    // Makes a new presenter on each call but hands it the cached HttpApi; a null Context from the
    // AppComponent throws NullPointerException with the quoted message.
    return new AboutUsPresenter(provideAboutUsApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final AboutUsActivityModule aboutUsActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new AppRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new AppOkHttpClientProvider(appComponentParam);
    // The Retrofit provider must be assigned before the API factory is created, because that
    // factory takes it as an argument; swapping the two steps would pass null.
    this.provideAboutUsRetrofitProvider = DoubleCheck.provider(AboutUsActivityModule_ProvideAboutUsRetrofitFactory.create(aboutUsActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideAboutUsApiProvider = DoubleCheck.provider(AboutUsActivityModule_ProvideAboutUsApiFactory.create(aboutUsActivityModuleParam, provideAboutUsRetrofitProvider));
  }

  @Override
  public void inject(AboutUsActivity activity) {
    injectAboutUsActivity(activity);
  }

  private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
    // Injecting two activities through one component gives two distinct presenters that share a
    // single HttpApi.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getAboutUsPresenter());
    return instance;
  }

  private static class AppOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    AppOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Reads the client from the AppComponent on every get() without caching; reuse comes from
      // the DoubleCheck around the Retrofit factory that consumes it.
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
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AboutUsActivityModule aboutUsActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder aboutUsActivityModule(AboutUsActivityModule aboutUsActivityModule) {
      this.aboutUsActivityModule = Preconditions.checkNotNull(aboutUsActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called; the setters already reject
     * null, so these checks only catch a missing call.
     */
    public AboutUsActivityComponent build() {
      Preconditions.checkBuilderRequirement(aboutUsActivityModule, AboutUsActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAboutUsActivityComponent(aboutUsActivityModule, appComponent);
    }
  }
}
