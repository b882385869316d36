/*
 * Wires the set-password screen: a MineSetPasswordPreseneter backed by a module-made HttpApi is
 * placed into MineSetPasswordActivity. Builder takes the module and the AppComponent, and build
 * passes both to the private constructor, which keeps the AppComponent and calls initialize.
 * initialize chains four providers: two adapters read the Retrofit builder and OkHttp client from
 * the AppComponent, and two DoubleCheck-wrapped module factories turn them into one Retrofit and
 * one HttpApi. inject creates a fresh presenter each time from that shared HttpApi and the
 * AppComponent's Context.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.MineSetPasswordActivity;
import com.telletra.mine.module.MineSetPasswordActivityModule;
import com.telletra.mine.module.MineSetPasswordActivityModule_ProvideMineSetPasswordApiFactory;
import com.telletra.mine.module.MineSetPasswordActivityModule_ProvideMineSetPasswordRetrofitFactory;
import com.telletra.mine.presenter.MineSetPasswordPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMineSetPasswordActivityComponent implements MineSetPasswordActivityComponent {
  /**
   * Adapter over the AppComponent; it holds no value of its own and fetches anew on each request.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideMineSetPasswordRetrofitProvider;

  /**
   * Once resolved, the same HttpApi is reused by every presenter this component creates.
   */
  private Provider<HttpApi> provideMineSetPasswordApiProvider;

  private final AppComponent appComponent;

  private DaggerMineSetPasswordActivityComponent(
      MineSetPasswordActivityModule mineSetPasswordActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(mineSetPasswordActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private MineSetPasswordPreseneter getMineSetPasswordPreseneter() {
    // The presenter is not cached, so each inject call yields a new one, while the HttpApi
    // argument is the cached instance.
    return new MineSetPasswordPreseneter(provideMineSetPasswordApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final MineSetPasswordActivityModule mineSetPasswordActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new AppRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new AppOkHttpClientProvider(appComponentParam);
    // DoubleCheck makes the factory run at most once even under concurrent get() calls, so two
    // threads cannot build two Retrofits for this component.
    this.provideMineSetPasswordRetrofitProvider = DoubleCheck.provider(MineSetPasswordActivityModule_ProvideMineSetPasswordRetrofitFactory.create(mineSetPasswordActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideMineSetPasswordApiProvider = DoubleCheck.provider(MineSetPasswordActivityModule_ProvideMineSetPasswordApiFactory.create(mineSetPasswordActivityModuleParam, provideMineSetPasswordRetrofitProvider));
  }

  @Override
  public void inject(MineSetPasswordActivity activity) {
    injectMineSetPasswordActivity(activity);
  }

  private MineSetPasswordActivity injectMineSetPasswordActivity(MineSetPasswordActivity instance) {
    // Returns the same activity it received; inject ignores the return value.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getMineSetPasswordPreseneter());
    return instance;
  }

  private static class AppOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    AppOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // A null client from the AppComponent throws NullPointerException with the quoted message on
      // the first Retrofit build.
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
    private MineSetPasswordActivityModule mineSetPasswordActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Returns this so the setters can be chained; calling it twice keeps the last non-null module.
     */
    public Builder mineSetPasswordActivityModule(
        MineSetPasswordActivityModule mineSetPasswordActivityModule) {
      this.mineSetPasswordActivityModule = Preconditions.checkNotNull(mineSetPasswordActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the module and the AppComponent are required, and neither has a default, so build
     * throws IllegalStateException if either is unset.
     */
    public MineSetPasswordActivityComponent build() {
      Preconditions.checkBuilderRequirement(mineSetPasswordActivityModule, MineSetPasswordActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineSetPasswordActivityComponent(mineSetPasswordActivityModule, appComponent);
    }
  }
}
