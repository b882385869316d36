/*
 * Assembles dependencies for the answer-question detail activity and fills in its presenter.
 * Callers first give the Builder the detail module and the AppComponent; build checks both and
 * constructs the component. The constructor links four providers in a fixed order: AppComponent
 * adapters for the Retrofit.Builder and OkHttpClient, then a cached Retrofit made from them, then
 * a cached HttpApi made from that Retrofit. Each inject call builds a fresh detail presenter from
 * the shared HttpApi and the AppComponent's context, then stores it in the activity.
 */
package com.telletra.answer_question.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.answer_question.activity.AnswerQuestionDetailActivity;
import com.telletra.answer_question.module.AnswerQuestionDetailActivityModule;
import com.telletra.answer_question.module.AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailApiFactory;
import com.telletra.answer_question.module.AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailRetrofitFactory;
import com.telletra.answer_question.presenter.AnswerQuestionDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerAnswerQuestionDetailActivityComponent implements AnswerQuestionDetailActivityComponent {
  /**
   * Read again on each presenter creation to fetch the context, so it has to outlive initialize.
   */
  private final AppComponent appComponent;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideAnswerQuestionDetailRetrofitProvider;

  private Provider<HttpApi> provideAnswerQuestionDetailApiProvider;

  /**
   * Private so that instances come only from the Builder, which checks the inputs for null first.
   */
  private DaggerAnswerQuestionDetailActivityComponent(
      AnswerQuestionDetailActivityModule answerQuestionDetailActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Wires the providers before the component is returned, so inject never sees an unset provider
    // field.
    initialize(answerQuestionDetailActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AnswerQuestionDetailPresenter getAnswerQuestionDetailPresenter() {
    // Nothing caches the presenter, so every call returns a different instance. The HttpApi passed
    // in is the cached one, and a null context throws a NullPointerException with the given
    // message.
    return new AnswerQuestionDetailPresenter(provideAnswerQuestionDetailApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AnswerQuestionDetailActivityModule answerQuestionDetailActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // Relies on both adapters already being set just above. Wrapping the factory in DoubleCheck
    // builds the Retrofit lazily on the first get and reuses it for the life of this component.
    this.provideAnswerQuestionDetailRetrofitProvider = DoubleCheck.provider(AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailRetrofitFactory.create(answerQuestionDetailActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // Consumes the cached Retrofit provider, so this line must come after it. Its own cache means
    // one HttpApi per component instance.
    this.provideAnswerQuestionDetailApiProvider = DoubleCheck.provider(AnswerQuestionDetailActivityModule_ProvideAnswerQuestionDetailApiFactory.create(answerQuestionDetailActivityModuleParam, provideAnswerQuestionDetailRetrofitProvider));
  }

  @Override
  public void inject(AnswerQuestionDetailActivity activity) {
    injectAnswerQuestionDetailActivity(activity);
  }

  private AnswerQuestionDetailActivity injectAnswerQuestionDetailActivity(
      AnswerQuestionDetailActivity instance) {
    // Writes the presenter into the base activity's field. Calling inject again on the same
    // activity replaces the old presenter with a new one.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getAnswerQuestionDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private AnswerQuestionDetailActivityModule answerQuestionDetailActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder answerQuestionDetailActivityModule(
        AnswerQuestionDetailActivityModule answerQuestionDetailActivityModule) {
      // Passing null fails at once with a NullPointerException instead of later in build.
      this.answerQuestionDetailActivityModule = Preconditions.checkNotNull(answerQuestionDetailActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AnswerQuestionDetailActivityComponent build() {
      // If answerQuestionDetailActivityModule was never called, this throws IllegalStateException
      // before any wiring happens.
      Preconditions.checkBuilderRequirement(answerQuestionDetailActivityModule, AnswerQuestionDetailActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAnswerQuestionDetailActivityComponent(answerQuestionDetailActivityModule, appComponent);
    }
  }

  private static class GetOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    GetOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Forwards to the AppComponent on each call without storing the result, and a null client is
      // rejected with a NullPointerException.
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
      // Returns whatever Retrofit.Builder the AppComponent hands out; within this component, only
      // the cached Retrofit factory uses it.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
