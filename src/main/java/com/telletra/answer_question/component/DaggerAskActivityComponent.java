/*
 * Supplies the ask activity with its presenter through a chain of providers set up once per
 * component. The Builder needs an AskActivityModule and an AppComponent; build enforces both and
 * creates the component. The OkHttpClient and Retrofit.Builder come from the AppComponent, are
 * combined into a cached Retrofit, and that Retrofit yields a cached HttpApi. Each inject then
 * creates an AskPresenter from that HttpApi and the AppComponent's context, and assigns it to the
 * activity.
 */
package com.telletra.answer_question.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.answer_question.activity.AskActivity;
import com.telletra.answer_question.module.AskActivityModule;
import com.telletra.answer_question.module.AskActivityModule_ProvideAskApiFactory;
import com.telletra.answer_question.module.AskActivityModule_ProvideAskRetrofitFactory;
import com.telletra.answer_question.presenter.AskPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerAskActivityComponent implements AskActivityComponent {
  /**
   * Held so that getAskPresenter can ask it for the context each time a presenter is made.
   */
  private final AppComponent appComponent;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideAskRetrofitProvider;

  private Provider<HttpApi> provideAskApiProvider;

  /**
   * Reached only through Builder.build, after both inputs have passed the null and presence
   * checks.
   */
  private DaggerAskActivityComponent(AskActivityModule askActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(askActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AskPresenter getAskPresenter() {
    // A fresh AskPresenter each time, sharing the single cached HttpApi. A null context stops it
    // with a NullPointerException and that message.
    return new AskPresenter(provideAskApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AskActivityModule askActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // Order matters: the builder and client adapters assigned above are captured here. DoubleCheck
    // defers building the Retrofit until the first get and then keeps it.
    this.provideAskRetrofitProvider = DoubleCheck.provider(AskActivityModule_ProvideAskRetrofitFactory.create(askActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // Wraps the Retrofit provider from the previous line, so the two lines cannot be swapped. The
    // HttpApi is cached per component.
    this.provideAskApiProvider = DoubleCheck.provider(AskActivityModule_ProvideAskApiFactory.create(askActivityModuleParam, provideAskRetrofitProvider));
  }

  @Override
  public void inject(AskActivity activity) {
    injectAskActivity(activity);
  }

  private AskActivity injectAskActivity(AskActivity instance) {
    // For example, injecting the activity after a recreation with the same component gives a new
    // presenter but the same HttpApi.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getAskPresenter());
    return instance;
  }

  public static final class Builder {
    private AskActivityModule askActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder askActivityModule(AskActivityModule askActivityModule) {
      // Rejects null right away; build then sees the field as set.
      this.askActivityModule = Preconditions.checkNotNull(askActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AskActivityComponent build() {
      // Fails with IllegalStateException when askActivityModule was skipped; the AppComponent
      // check follows.
      Preconditions.checkBuilderRequirement(askActivityModule, AskActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAskActivityComponent(askActivityModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent's client accessor to a Provider so the Retrofit factory can take it.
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

  private static class GetRetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    GetRetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // Calls the AppComponent on every get; the result is not stored here, and null throws
      // NullPointerException.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
