/*
 * Builds a MainPreseneter for a MainActivity and passes it to the shared activity members
 * injector. A caller fills the Builder with a MainActivityModule and an AppComponent. The
 * constructor then links providers in a chain: AppComponent supplies the Retrofit.Builder and
 * OkHttpClient, the module's Retrofit factory combines them, and that Retrofit feeds the module's
 * HttpApi factory. Retrofit and HttpApi are cached once per component instance, while each inject
 * call creates a new presenter.
 */
package com.telletra.main.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.main.activity.MainActivity;
import com.telletra.main.module.MainActivityModule;
import com.telletra.main.module.MainActivityModule_ProvideMainApiFactory;
import com.telletra.main.module.MainActivityModule_ProvideMainRetrofitFactory;
import com.telletra.main.presenter.MainPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * Kept after construction only to read the Context whenever a presenter is built; the two nested
   * providers hold their own reference to the same AppComponent.
   */
  private final AppComponent appComponent;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  /**
   * Wrapped by DoubleCheck, so the module's Retrofit is produced on the first successful get() and
   * the same instance is returned for the rest of this component's life.
   */
  private Provider<Retrofit> provideMainRetrofitProvider;

  private Provider<HttpApi> provideMainApiProvider;

  private DaggerMainActivityComponent(MainActivityModule mainActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(mainActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields as they stand at that
   * moment. The builder and client providers must be assigned before the Retrofit factory, and the
   * Retrofit provider before the HttpApi factory, or a factory would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MainActivityModule mainActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideMainRetrofitProvider = DoubleCheck.provider(MainActivityModule_ProvideMainRetrofitFactory.create(mainActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // The first get() on this provider drives the whole chain once: Retrofit.Builder and
    // OkHttpClient, then Retrofit, then HttpApi. Later calls reuse both cached objects.
    this.provideMainApiProvider = DoubleCheck.provider(MainActivityModule_ProvideMainApiFactory.create(mainActivityModuleParam, provideMainRetrofitProvider));
  }

  /**
   * Calling inject again on the same activity builds a second presenter, but both share the one
   * cached HttpApi.
   */
  @Override
  public void inject(MainActivity context) {
    injectMainActivity(context);
  }

  /**
   * Returns the instance so calls can be chained; inject ignores the result.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getMainPreseneter());
    return instance;
  }

  private MainPreseneter getMainPreseneter() {
    // Java evaluates arguments left to right, so the HttpApi is fetched and cached before the
    // Context is checked. A null Context throws NullPointerException with the message shown, and
    // no presenter is created.
    return new MainPreseneter(provideMainApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both setters reject null at once with NullPointerException; calling a setter a second time
   * replaces the earlier value.
   */
  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either part was never set, so a half-filled builder cannot
     * produce a component.
     */
    public MainActivityComponent build() {
      Preconditions.checkBuilderRequirement(mainActivityModule, MainActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainActivityComponent(mainActivityModule, appComponent);
    }
  }

  /**
   * Not cached itself: every get() asks AppComponent again and throws NullPointerException on
   * null. Any reuse comes from the DoubleCheck around the Retrofit provider that consumes it.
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
   * Works the same way as OkHttpClientProvider, but for the Retrofit.Builder. Each get() delegates
   * to getRetrofitBuilder and rejects a null result.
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
