/*
 * Gives the school-editing screen its presenter by way of Dagger. A SetSchoolActivityModule and
 * the AppComponent must both be supplied to the Builder before build() creates the component.
 * Inside, the AppComponent's Retrofit builder and OkHttp client produce one cached Retrofit, which
 * in turn produces one cached HttpApi. Every inject() pairs that HttpApi with the app context in a
 * new presenter stored on the activity.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.SetSchoolActivity;
import com.telletra.mine.module.SetSchoolActivityModule;
import com.telletra.mine.module.SetSchoolActivityModule_ProvideSetSchoolApiFactory;
import com.telletra.mine.module.SetSchoolActivityModule_ProvideSetSchoolRetrofitFactory;
import com.telletra.mine.presenter.SetSchoolPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerSetSchoolActivityComponent implements SetSchoolActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<HttpApi> provideSetSchoolApiProvider;

  private Provider<Retrofit> provideSetSchoolRetrofitProvider;

  /**
   * Consulted for the context whenever a presenter is made, so it is kept for the component's
   * lifetime.
   */
  private final AppComponent appComponent;

  private DaggerSetSchoolActivityComponent(SetSchoolActivityModule setSchoolActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(setSchoolActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the HttpApi is shared between calls. The presenter is rebuilt each time, and the first
   * get() on the API provider is what first builds the Retrofit. A null context throws
   * NullPointerException with the quoted message.
   */
  private SetSchoolPreseneter getSetSchoolPreseneter() {
    return new SetSchoolPreseneter(
        provideSetSchoolApiProvider.get(),
        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The two adapters must be set before the final statement, which hands their current values to
   * the Retrofit factory. Unset fields would be passed as null.
   */
  private void initialize(final SetSchoolActivityModule setSchoolActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // The Retrofit provider is memoized, saved in its field inside the expression, and reused as
    // the API factory's dependency. With the outer DoubleCheck, later injections see the same
    // Retrofit and HttpApi.
    this.provideSetSchoolApiProvider = DoubleCheck.provider(SetSchoolActivityModule_ProvideSetSchoolApiFactory.create(setSchoolActivityModuleParam, provideSetSchoolRetrofitProvider = DoubleCheck.provider(SetSchoolActivityModule_ProvideSetSchoolRetrofitFactory.create(setSchoolActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider))));
  }

  @Override
  public void inject(SetSchoolActivity setSchoolActivity) {
    injectSetSchoolActivity(setSchoolActivity);
  }

  /**
   * Assigns the presenter to mPresenter via the base class's members injector and returns the same
   * activity.
   */
  private SetSchoolActivity injectSetSchoolActivity(SetSchoolActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getSetSchoolPreseneter());
    return instance;
  }

  /**
   * Each setter throws NullPointerException on null, and a later call replaces the stored value.
   */
  public static final class Builder {
    private SetSchoolActivityModule setSchoolActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setSchoolActivityModule(SetSchoolActivityModule setSchoolActivityModule) {
      this.setSchoolActivityModule = Preconditions.checkNotNull(setSchoolActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks the module, then the AppComponent. The first one missing causes IllegalStateException
     * naming its type.
     */
    public SetSchoolActivityComponent build() {
      Preconditions.checkBuilderRequirement(setSchoolActivityModule, SetSchoolActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSetSchoolActivityComponent(setSchoolActivityModule, appComponent);
    }
  }

  /**
   * Calls the AppComponent on each get() without remembering the client, and throws if it comes
   * back null.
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
   * Forwards to getRetrofitBuilder() on every call, with null rejected by NullPointerException.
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
