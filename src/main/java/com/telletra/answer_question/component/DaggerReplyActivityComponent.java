/*
 * Connects the reply activity to a presenter whose network access comes from the AppComponent. The
 * Builder takes a ReplyActivityModule and the AppComponent, and build stops with an error unless
 * both were given. The constructor sets up adapters over the AppComponent's Retrofit.Builder and
 * OkHttpClient, a cached Retrofit built from them, and a cached HttpApi built from that. On
 * inject, a new ReplyPresenter is created from the HttpApi and the context and placed in the
 * activity. The Retrofit and HttpApi then stay fixed for the life of the component.
 */
package com.telletra.answer_question.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.answer_question.activity.ReplyActivity;
import com.telletra.answer_question.module.ReplyActivityModule;
import com.telletra.answer_question.module.ReplyActivityModule_ProvideReplyApiFactory;
import com.telletra.answer_question.module.ReplyActivityModule_ProvideReplyRetrofitFactory;
import com.telletra.answer_question.presenter.ReplyPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerReplyActivityComponent implements ReplyActivityComponent {
  /**
   * Retained so getReplyPresenter can pull the context on each call.
   */
  private final AppComponent appComponent;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideReplyRetrofitProvider;

  private Provider<HttpApi> provideReplyApiProvider;

  /**
   * Only Builder.build calls this, and it has already confirmed both arguments are present.
   */
  private DaggerReplyActivityComponent(ReplyActivityModule replyActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(replyActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ReplyPresenter getReplyPresenter() {
    // A new ReplyPresenter per call over the shared HttpApi. If the AppComponent returns a null
    // context, NullPointerException is thrown with that message.
    return new ReplyPresenter(provideReplyApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ReplyActivityModule replyActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // Captures the adapters assigned just above, so they must exist first. DoubleCheck builds this
    // Retrofit once, lazily, and returns it on every later get.
    this.provideReplyRetrofitProvider = DoubleCheck.provider(ReplyActivityModule_ProvideReplyRetrofitFactory.create(replyActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    // Uses the cached Retrofit provider and so must follow it. It keeps a single HttpApi for this
    // component instance.
    this.provideReplyApiProvider = DoubleCheck.provider(ReplyActivityModule_ProvideReplyApiFactory.create(replyActivityModuleParam, provideReplyRetrofitProvider));
  }

  @Override
  public void inject(ReplyActivity activity) {
    injectReplyActivity(activity);
  }

  private ReplyActivity injectReplyActivity(ReplyActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getReplyPresenter());
    // Puts the presenter into the activity's base-class field; a second inject on the same
    // activity swaps in another presenter.
    return instance;
  }

  public static final class Builder {
    private ReplyActivityModule replyActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder replyActivityModule(ReplyActivityModule replyActivityModule) {
      // Null is rejected immediately with a NullPointerException.
      this.replyActivityModule = Preconditions.checkNotNull(replyActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReplyActivityComponent build() {
      Preconditions.checkBuilderRequirement(replyActivityModule, ReplyActivityModule.class);
      // Runs after the module check; a missing AppComponent ends build with IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerReplyActivityComponent(replyActivityModule, appComponent);
    }
  }

  private static class GetOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    GetOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Delegates to the AppComponent each time and does not cache, so caching depends on the
      // Retrofit provider that consumes it.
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
      // Rejects a null Retrofit.Builder from the AppComponent with NullPointerException.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
