/*
 * Supplies an order-list screen with its presenter using Dagger. Builder checks that a
 * MyOrderActivityModule and an AppComponent were given. The constructor wires providers so that
 * the AppComponent's Retrofit builder and OkHttp client feed the module's Retrofit factory, whose
 * single cached result feeds a single cached HttpApi. Each inject() call builds a new presenter
 * from that HttpApi and the app context and places it on the activity.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.MyOrderActivity;
import com.telletra.mine.module.MyOrderActivityModule;
import com.telletra.mine.module.MyOrderActivityModule_ProvideMyOrderApiFactory;
import com.telletra.mine.module.MyOrderActivityModule_ProvideMyOrderRetrofitFactory;
import com.telletra.mine.presenter.MyOrderPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerMyOrderActivityComponent implements MyOrderActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<HttpApi> provideMyOrderApiProvider;

  private Provider<Retrofit> provideMyOrderRetrofitProvider;

  /**
   * Held for the presenter's context lookup, which happens on every injection rather than once.
   */
  private final AppComponent appComponent;

  private DaggerMyOrderActivityComponent(MyOrderActivityModule myOrderActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(myOrderActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The HttpApi is shared across calls because its provider is memoized, while the presenter
   * itself is new each time. A null context from the AppComponent throws NullPointerException
   * instead of reaching the presenter.
   */
  private MyOrderPresenter getMyOrderPresenter() {
    return new MyOrderPresenter(
        provideMyOrderApiProvider.get(),
        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final MyOrderActivityModule myOrderActivityModuleParam,
      final AppComponent appComponentParam) {
    // Order matters: the last statement passes these field values into the factories, and an
    // unassigned field there would be captured as null.
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // The Retrofit provider is wrapped in DoubleCheck, stored in its field within the same
    // expression, and passed on as the API factory's input. The API provider is wrapped as well,
    // so at most one Retrofit and one HttpApi are built per component.
    this.provideMyOrderApiProvider = DoubleCheck.provider(MyOrderActivityModule_ProvideMyOrderApiFactory.create(myOrderActivityModuleParam, provideMyOrderRetrofitProvider = DoubleCheck.provider(MyOrderActivityModule_ProvideMyOrderRetrofitFactory.create(myOrderActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider))));
  }

  @Override
  public void inject(MyOrderActivity myOrderActivity) {
    injectMyOrderActivity(myOrderActivity);
  }

  /**
   * Writes the presenter into the activity's mPresenter via the base class injector, then returns
   * the activity unchanged otherwise.
   */
  private MyOrderActivity injectMyOrderActivity(MyOrderActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getMyOrderPresenter());
    return instance;
  }

  /**
   * Both setters throw NullPointerException on null, and a repeated call simply overwrites the
   * earlier value.
   */
  public static final class Builder {
    private MyOrderActivityModule myOrderActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder myOrderActivityModule(MyOrderActivityModule myOrderActivityModule) {
      this.myOrderActivityModule = Preconditions.checkNotNull(myOrderActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException naming the missing type if a required setter was skipped.
     * Otherwise it creates the component, and initialize runs inside the constructor.
     */
    public MyOrderActivityComponent build() {
      Preconditions.checkBuilderRequirement(myOrderActivityModule, MyOrderActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyOrderActivityComponent(myOrderActivityModule, appComponent);
    }
  }

  /**
   * Asks the AppComponent for the client on every get() and throws on null. It holds no cached
   * value of its own.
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
   * Same pass-through for the Retrofit builder, with no caching and null rejected with the quoted
   * message.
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
