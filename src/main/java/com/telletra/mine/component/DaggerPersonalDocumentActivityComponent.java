/*
 * Lets a personal-document screen receive its presenter through Dagger. Builder requires a
 * PersonalDocumentActivityModule and an AppComponent, and build() passes them to the private
 * constructor, which sets up the provider chain. Data flows from the AppComponent's Retrofit
 * builder and OkHttp client into one memoized Retrofit, then into one memoized HttpApi. inject()
 * combines that HttpApi with the app context into a new presenter for the activity.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.PersonalDocumentActivity;
import com.telletra.mine.module.PersonalDocumentActivityModule;
import com.telletra.mine.module.PersonalDocumentActivityModule_ProvidePersonalDocumentApiFactory;
import com.telletra.mine.module.PersonalDocumentActivityModule_ProvidePersonalDocumentRetrofitFactory;
import com.telletra.mine.presenter.PersonalDocumentPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerPersonalDocumentActivityComponent implements PersonalDocumentActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<HttpApi> providePersonalDocumentApiProvider;

  private Provider<Retrofit> providePersonalDocumentRetrofitProvider;

  /**
   * The only state read after construction, other than the API provider: presenter creation pulls
   * the context from it.
   */
  private final AppComponent appComponent;

  private DaggerPersonalDocumentActivityComponent(
      PersonalDocumentActivityModule personalDocumentActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(personalDocumentActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a fresh presenter on each call. Only the HttpApi is reused, because its provider
   * caches after the first get(), which also triggers the first Retrofit build. A null context
   * throws NullPointerException with the quoted message.
   */
  private PersonalDocumentPresenter getPersonalDocumentPresenter() {
    return new PersonalDocumentPresenter(
        providePersonalDocumentApiProvider.get(),
        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final PersonalDocumentActivityModule personalDocumentActivityModuleParam,
      final AppComponent appComponentParam) {
    // Must come before the statement below. The factories get the provider values present at call
    // time, not a live link to these fields.
    this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new GetOkHttpClientProvider(appComponentParam);
    // Reading from the inside out: the Retrofit factory is memoized by DoubleCheck and that
    // provider is saved to its field. The same provider object is handed to the API factory, whose
    // result is memoized in turn. A second injection therefore reuses both Retrofit and HttpApi.
    this.providePersonalDocumentApiProvider = DoubleCheck.provider(PersonalDocumentActivityModule_ProvidePersonalDocumentApiFactory.create(personalDocumentActivityModuleParam, providePersonalDocumentRetrofitProvider = DoubleCheck.provider(PersonalDocumentActivityModule_ProvidePersonalDocumentRetrofitFactory.create(personalDocumentActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider))));
  }

  @Override
  public void inject(PersonalDocumentActivity personalDocumentActivity) {
    injectPersonalDocumentActivity(personalDocumentActivity);
  }

  /**
   * Assigns the presenter to the activity's mPresenter through the base class's members injector.
   * The activity's other fields are not touched here.
   */
  private PersonalDocumentActivity injectPersonalDocumentActivity(
      PersonalDocumentActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getPersonalDocumentPresenter());
    return instance;
  }

  /**
   * Collects the two inputs build() needs. Null is rejected when a setter is called, not later,
   * and setting a value twice keeps the last one.
   */
  public static final class Builder {
    private PersonalDocumentActivityModule personalDocumentActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder personalDocumentActivityModule(
        PersonalDocumentActivityModule personalDocumentActivityModule) {
      this.personalDocumentActivityModule = Preconditions.checkNotNull(personalDocumentActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for whichever input was never set, checking the module first.
     * So if both are missing, the error names PersonalDocumentActivityModule.
     */
    public PersonalDocumentActivityComponent build() {
      Preconditions.checkBuilderRequirement(personalDocumentActivityModule, PersonalDocumentActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPersonalDocumentActivityComponent(personalDocumentActivityModule, appComponent);
    }
  }

  /**
   * Forwards to the AppComponent on every get() without storing the result, and throws
   * NullPointerException if the client is null.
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
   * Pass-through for the Retrofit builder. It stores nothing, and a null return throws
   * NullPointerException.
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
