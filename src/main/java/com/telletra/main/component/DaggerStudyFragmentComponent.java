/*
 * Builds the dependencies for a StudyFragment and fills its presenter. The Builder collects a
 * StudyFragmentModule and an AppComponent; the constructor then links the providers, so that the
 * Retrofit.Builder and OkHttpClient from the AppComponent feed the module's Retrofit, and that
 * Retrofit feeds its HttpApi. The Retrofit and HttpApi are wrapped in DoubleCheck, so each
 * component instance makes each one at most once and reuses it. The presenter is not cached: every
 * inject call constructs a fresh StudyFragmentPreseneter from the shared HttpApi and the app
 * context.
 */
package com.telletra.main.component;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.main.fragment.StudyFragment;
import com.telletra.main.module.StudyFragmentModule;
import com.telletra.main.module.StudyFragmentModule_ProvideStudyApiFactory;
import com.telletra.main.module.StudyFragmentModule_ProvideStudyRetrofitFactory;
import com.telletra.main.presenter.StudyFragmentPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerStudyFragmentComponent implements StudyFragmentComponent {
  /**
   * Kept so getStudyFragmentPreseneter can read the context directly, outside the provider chain.
   */
  private final AppComponent appComponent;

  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideStudyRetrofitProvider;

  private Provider<HttpApi> provideStudyApiProvider;

  private DaggerStudyFragmentComponent(
      StudyFragmentModule studyFragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(studyFragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private StudyFragmentPreseneter getStudyFragmentPreseneter() {
    // A null context from the AppComponent fails here with a NullPointerException rather than
    // reaching the presenter.
    return new StudyFragmentPreseneter(provideStudyApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The providers are assigned in dependency order. The Retrofit factory needs the two
   * AppComponent providers already set, and the HttpApi factory needs the Retrofit provider.
   * Reordering would hand null providers to the factories.
   */
  private void initialize(final StudyFragmentModule studyFragmentModuleParam,final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    // DoubleCheck creates the Retrofit on the first get() and returns that same instance
    // afterwards, thread-safely.
    this.provideStudyRetrofitProvider = DoubleCheck.provider(StudyFragmentModule_ProvideStudyRetrofitFactory.create(studyFragmentModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideStudyApiProvider = DoubleCheck.provider(StudyFragmentModule_ProvideStudyApiFactory.create(studyFragmentModuleParam, provideStudyRetrofitProvider));
  }

  @Override
  public void inject(StudyFragment studyFragment) {
    injectStudyFragment(studyFragment);
  }

  private StudyFragment injectStudyFragment(StudyFragment instance) {
    // Stores the presenter in the fragment's mPresenter field through the base-class injector.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getStudyFragmentPreseneter());
    return instance;
  }

  public static final class Builder {
    private StudyFragmentModule studyFragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder studyFragmentModule(StudyFragmentModule studyFragmentModule) {
      this.studyFragmentModule = Preconditions.checkNotNull(studyFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public StudyFragmentComponent build() {
      // The setters already reject null arguments; these checks make build throw if either setter
      // was never called.
      Preconditions.checkBuilderRequirement(studyFragmentModule, StudyFragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStudyFragmentComponent(studyFragmentModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent getter to a Provider so the module factories can take it. Each get()
   * asks the AppComponent again, with no caching here.
   */
  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
