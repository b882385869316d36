/*
 * Supplies the modify-password screen with its presenter. Builder requires a
 * ModifyPasswordActivityModule and an AppComponent before build. initialize then links the
 * AppComponent's Retrofit builder and OkHttp client into the module's Retrofit factory, and that
 * factory into the module's HttpApi factory. Both factories are cached with DoubleCheck, so one
 * component keeps one Retrofit and one HttpApi. On inject, a new ModifyPasswordPresenter is made
 * from the HttpApi and the AppComponent's Context and stored in the activity.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.ModifyPasswordActivity;
import com.telletra.mine.module.ModifyPasswordActivityModule;
import com.telletra.mine.module.ModifyPasswordActivityModule_ProvideModifyPasswordApiFactory;
import com.telletra.mine.module.ModifyPasswordActivityModule_ProvideModifyPasswordRetrofitFactory;
import com.telletra.mine.presenter.ModifyPasswordPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerModifyPasswordActivityComponent implements ModifyPasswordActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideModifyPasswordRetrofitProvider;

  /**
   * Filled in initialize from the Retrofit provider; nothing is built until the first presenter is
   * requested.
   */
  private Provider<HttpApi> provideModifyPasswordApiProvider;

  /**
   * Needed beyond initialize because presenter creation reads getContext from it on every inject.
   */
  private final AppComponent appComponent;

  private DaggerModifyPasswordActivityComponent(ModifyPasswordActivityModule modifyPasswordActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(modifyPasswordActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ModifyPasswordPresenter getModifyPasswordPresenter() {
    // Each call returns a new presenter; a null Context throws NullPointerException with the
    // quoted message.
    return new ModifyPasswordPresenter(provideModifyPasswordApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final ModifyPasswordActivityModule modifyPasswordActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new AppRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new AppOkHttpClientProvider(appComponentParam);
    // Assign this before the API provider, which is created from it; the builder and client
    // providers it takes must already be set.
    this.provideModifyPasswordRetrofitProvider = DoubleCheck.provider(ModifyPasswordActivityModule_ProvideModifyPasswordRetrofitFactory.create(modifyPasswordActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideModifyPasswordApiProvider = DoubleCheck.provider(ModifyPasswordActivityModule_ProvideModifyPasswordApiFactory.create(modifyPasswordActivityModuleParam, provideModifyPasswordRetrofitProvider));
  }

  @Override
  public void inject(ModifyPasswordActivity activity) {
    injectModifyPasswordActivity(activity);
  }

  private ModifyPasswordActivity injectModifyPasswordActivity(ModifyPasswordActivity instance) {
    // Replaces whatever presenter the activity held, so injecting the same activity twice leaves
    // the second presenter in place.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getModifyPasswordPresenter());
    return instance;
  }

  private static class AppOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    AppOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Nothing is stored here; each get() asks the AppComponent again, and the cached Retrofit
      // means that normally happens once.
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
      // Fails fast with NullPointerException if the AppComponent returns no builder.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ModifyPasswordActivityModule modifyPasswordActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder modifyPasswordActivityModule(
        ModifyPasswordActivityModule modifyPasswordActivityModule) {
      // A null argument throws NullPointerException at once, before build is reached.
      this.modifyPasswordActivityModule = Preconditions.checkNotNull(modifyPasswordActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either input is missing; otherwise it constructs a
     * component whose providers are ready but have built nothing yet.
     */
    public ModifyPasswordActivityComponent build() {
      Preconditions.checkBuilderRequirement(modifyPasswordActivityModule, ModifyPasswordActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerModifyPasswordActivityComponent(modifyPasswordActivityModule, appComponent);
    }
  }
}
