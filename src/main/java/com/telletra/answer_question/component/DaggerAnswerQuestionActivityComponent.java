/*
 * Builds the object graph for the answer-question activity and puts a presenter into it.
 * Builder.build takes the screen's module and the shared AppComponent, and the constructor turns
 * them into a chain of providers. When inject runs, it asks the presenter factory method for a
 * presenter. That method takes an HttpApi from a cached provider, which in turn uses a cached
 * Retrofit built from the AppComponent's Retrofit.Builder and OkHttpClient. The Retrofit and
 * HttpApi caches belong to this component instance, so every activity it injects shares them,
 * while each inject gets its own presenter.
 */
package com.telletra.answer_question.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.answer_question.activity.AnswerQuestionActivity;
import com.telletra.answer_question.module.AnswerQuestionActivityModule;
import com.telletra.answer_question.module.AnswerQuestionActivityModule_ProvideAnswerQuestionApiFactory;
import com.telletra.answer_question.module.AnswerQuestionActivityModule_ProvideAnswerQuestionRetrofitFactory;
import com.telletra.answer_question.presenter.AnswerQuestionPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerAnswerQuestionActivityComponent implements AnswerQuestionActivityComponent {
  /**
   * Kept after construction because the presenter factory reads the context from it on every call,
   * not just during initialize.
   */
  private final AppComponent appComponent;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideAnswerQuestionRetrofitProvider;

  private Provider<HttpApi> provideAnswerQuestionApiProvider;

  /**
   * Only Builder.build calls this, and it has already rejected a missing module or AppComponent,
   * so neither argument is null here.
   */
  private DaggerAnswerQuestionActivityComponent(
      AnswerQuestionActivityModule answerQuestionActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(answerQuestionActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AnswerQuestionPresenter getAnswerQuestionPresenter() {
    // Makes a new presenter on each call. A null context from the AppComponent fails here with a
    // NullPointerException carrying the quoted message.
    return new AnswerQuestionPresenter(provideAnswerQuestionApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AnswerQuestionActivityModule answerQuestionActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // The two adapter providers must be assigned above this line because the factory captures them
    // now, and reordering would hand it nulls. DoubleCheck makes the first get build the Retrofit
    // and returns that same object afterwards.
    this.provideAnswerQuestionRetrofitProvider = DoubleCheck.provider(AnswerQuestionActivityModule_ProvideAnswerQuestionRetrofitFactory.create(answerQuestionActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // Has to follow the Retrofit provider it wraps. It is also cached, so one HttpApi serves every
    // presenter from this component.
    this.provideAnswerQuestionApiProvider = DoubleCheck.provider(AnswerQuestionActivityModule_ProvideAnswerQuestionApiFactory.create(answerQuestionActivityModuleParam, provideAnswerQuestionRetrofitProvider));
  }

  @Override
  public void inject(AnswerQuestionActivity activity) {
    injectAnswerQuestionActivity(activity);
  }

  private AnswerQuestionActivity injectAnswerQuestionActivity(AnswerQuestionActivity instance) {
    // Sets the activity's presenter field. Injecting two activities with one component gives two
    // presenters that share a single HttpApi.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getAnswerQuestionPresenter());
    return instance;
  }

  public static final class Builder {
    private AnswerQuestionActivityModule answerQuestionActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder answerQuestionActivityModule(
        AnswerQuestionActivityModule answerQuestionActivityModule) {
      this.answerQuestionActivityModule = Preconditions.checkNotNull(answerQuestionActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AnswerQuestionActivityComponent build() {
      // Throws IllegalStateException naming the missing class if its setter was never called.
      Preconditions.checkBuilderRequirement(answerQuestionActivityModule, AnswerQuestionActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAnswerQuestionActivityComponent(answerQuestionActivityModule, appComponent);
    }
  }

  private static class GetOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    GetOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Asks the AppComponent again on every get, and this adapter caches nothing itself. Its only
      // consumer here is the cached Retrofit provider.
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
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
