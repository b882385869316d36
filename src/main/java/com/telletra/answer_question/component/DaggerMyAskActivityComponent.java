/*
 * Provides the my-ask activity with a presenter built over a cached network stack. A Builder
 * gathers the MyAskActivityModule and the AppComponent, and build refuses to continue unless both
 * are present. initialize chains the AppComponent's Retrofit.Builder and OkHttpClient into a
 * cached Retrofit, and then into a cached HttpApi. inject asks for a new MyAskPresenter made from
 * that HttpApi and the AppComponent's context, and sets it on the activity. The same component
 * therefore shares one Retrofit and one HttpApi across all injected activities.
 */
package com.telletra.answer_question.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.answer_question.activity.MyAskActivity;
import com.telletra.answer_question.module.MyAskActivityModule;
import com.telletra.answer_question.module.MyAskActivityModule_ProvideMyAskApiFactory;
import com.telletra.answer_question.module.MyAskActivityModule_ProvideMyAskRetrofitFactory;
import com.telletra.answer_question.presenter.MyAskPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerMyAskActivityComponent implements MyAskActivityComponent {
  /**
   * Used after construction too, because each presenter creation fetches the context through it.
   */
  private final AppComponent appComponent;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideMyAskRetrofitProvider;

  private Provider<HttpApi> provideMyAskApiProvider;

  /**
   * Can only be called by the Builder, which guarantees neither parameter is null.
   */
  private DaggerMyAskActivityComponent(MyAskActivityModule myAskActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(myAskActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private MyAskPresenter getMyAskPresenter() {
    // Called once per inject, so presenters are never reused. A null context from the AppComponent
    // raises NullPointerException with the quoted text.
    return new MyAskPresenter(provideMyAskApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyAskActivityModule myAskActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // Must run after the two adapters are set, since create receives them here. DoubleCheck
    // ensures the Retrofit is made at most once, on first demand.
    this.provideMyAskRetrofitProvider = DoubleCheck.provider(MyAskActivityModule_ProvideMyAskRetrofitFactory.create(myAskActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // Builds on the Retrofit provider from the line above. As a DoubleCheck, it yields the same
    // HttpApi on every get within this component.
    this.provideMyAskApiProvider = DoubleCheck.provider(MyAskActivityModule_ProvideMyAskApiFactory.create(myAskActivityModuleParam, provideMyAskRetrofitProvider));
  }

  @Override
  public void inject(MyAskActivity activity) {
    injectMyAskActivity(activity);
  }

  private MyAskActivity injectMyAskActivity(MyAskActivity instance) {
    // Stores the presenter in the activity's base-class field; two inject calls yield two
    // presenters backed by one HttpApi.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getMyAskPresenter());
    return instance;
  }

  public static final class Builder {
    private MyAskActivityModule myAskActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder myAskActivityModule(MyAskActivityModule myAskActivityModule) {
      // A null module throws NullPointerException here; otherwise the builder is returned for
      // chaining.
      this.myAskActivityModule = Preconditions.checkNotNull(myAskActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MyAskActivityComponent build() {
      // Throws IllegalStateException if myAskActivityModule was never set, so a half-filled
      // builder never produces a component.
      Preconditions.checkBuilderRequirement(myAskActivityModule, MyAskActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyAskActivityComponent(myAskActivityModule, appComponent);
    }
  }

  private static class GetOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    GetOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Forwards each request to the AppComponent and rejects a null client; this adapter keeps no
      // copy.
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
      // Fetched fresh on each get; only the cached Retrofit factory in this component reads it.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
