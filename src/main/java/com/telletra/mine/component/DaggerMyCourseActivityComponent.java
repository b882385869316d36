/*
 * Creates and injects the presenter for the course-list activity. Builder gathers a
 * MyCourseActivityModule and an AppComponent, and build refuses to continue unless both are
 * present. The constructor stores the AppComponent and calls initialize, which chains two
 * AppComponent adapters into the module's Retrofit and HttpApi factories, each cached per
 * component. inject makes a new MyCoursePresenter from the cached HttpApi and the AppComponent's
 * Context and puts it in the activity.
 */
package com.telletra.mine.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.mine.activity.MyCourseActivity;
import com.telletra.mine.module.MyCourseActivityModule;
import com.telletra.mine.module.MyCourseActivityModule_ProvideMyCourseApiFactory;
import com.telletra.mine.module.MyCourseActivityModule_ProvideMyCourseRetrofitFactory;
import com.telletra.mine.presenter.MyCoursePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMyCourseActivityComponent implements MyCourseActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * DoubleCheck-wrapped: the first get() builds the Retrofit from the AppComponent's builder and
   * client, and later calls return it.
   */
  private Provider<Retrofit> provideMyCourseRetrofitProvider;

  private Provider<HttpApi> provideMyCourseApiProvider;

  /**
   * Used only when a presenter is made, to supply its Context.
   */
  private final AppComponent appComponent;

  private DaggerMyCourseActivityComponent(MyCourseActivityModule myCourseActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(myCourseActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private MyCoursePresenter getMyCoursePresenter() {
    // Getting the HttpApi may trigger the first Retrofit build; the Context is then checked, and
    // null throws NullPointerException with the quoted message.
    return new MyCoursePresenter(provideMyCourseApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final MyCourseActivityModule myCourseActivityModuleParam,
      final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new AppRetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new AppOkHttpClientProvider(appComponentParam);
    // The API factory below captures this provider, so this assignment must come first or it would
    // receive null.
    this.provideMyCourseRetrofitProvider = DoubleCheck.provider(MyCourseActivityModule_ProvideMyCourseRetrofitFactory.create(myCourseActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideMyCourseApiProvider = DoubleCheck.provider(MyCourseActivityModule_ProvideMyCourseApiFactory.create(myCourseActivityModuleParam, provideMyCourseRetrofitProvider));
  }

  @Override
  public void inject(MyCourseActivity activity) {
    injectMyCourseActivity(activity);
  }

  private MyCourseActivity injectMyCourseActivity(MyCourseActivity instance) {
    // For example, two inject calls give two presenters that share one HttpApi and one Retrofit.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getMyCoursePresenter());
    return instance;
  }

  private static class AppOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    AppOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // No caching here; the DoubleCheck on the Retrofit provider ensures this is normally asked
      // once per component.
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
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private MyCourseActivityModule myCourseActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder myCourseActivityModule(MyCourseActivityModule myCourseActivityModule) {
      // Null is rejected here with NullPointerException, so build only has to detect a setter that
      // was never called.
      this.myCourseActivityModule = Preconditions.checkNotNull(myCourseActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class when either the module or the
     * AppComponent was not set.
     */
    public MyCourseActivityComponent build() {
      Preconditions.checkBuilderRequirement(myCourseActivityModule, MyCourseActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyCourseActivityComponent(myCourseActivityModule, appComponent);
    }
  }
}
