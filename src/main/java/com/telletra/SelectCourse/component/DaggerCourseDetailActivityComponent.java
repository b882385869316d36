/*
 * Connects the course detail screen to its network layer and presenter. After builder() has been
 * given a CourseDetailActivityModule and an AppComponent, build creates the component, whose
 * constructor chains AppComponent adapters for Retrofit.Builder and OkHttpClient into the module's
 * Retrofit factory and then into its HttpApi factory. inject then creates a CourseDetailPreseneter
 * from the cached HttpApi and the AppComponent's context and stores it in the activity. Because of
 * the DoubleCheck wrappers, one component instance creates at most one Retrofit and one HttpApi,
 * however many times it injects.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.activity.CourseDetailActivity;
import com.telletra.SelectCourse.module.CourseDetailActivityModule;
import com.telletra.SelectCourse.module.CourseDetailActivityModule_ProvideCourseDetailApiFactory;
import com.telletra.SelectCourse.module.CourseDetailActivityModule_ProvideCourseDetailRetrofitFactory;
import com.telletra.SelectCourse.presenter.CourseDetailPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * auto,他是dagger2自动生成
 * 注意生成的好几个方法与dagger2的module方法和appComponet相关
 */
public final class DaggerCourseDetailActivityComponent implements CourseDetailActivityComponent {
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * DoubleCheck makes the first get create the Retrofit from the AppComponent's builder and client
   * and return that same object afterwards.
   */
  private Provider<Retrofit> provideCourseDetailRetrofitProvider;

  private Provider<HttpApi> provideCourseDetailApiProvider;

  /**
   * Retained so that each presenter creation can fetch the context from the AppComponent.
   */
  private final AppComponent appComponent;

  private DaggerCourseDetailActivityComponent(CourseDetailActivityModule courseDetailActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(courseDetailActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * New presenter each time with the shared HttpApi; a null context from the AppComponent fails
   * here with NullPointerException and the message shown.
   */
  private CourseDetailPreseneter getCourseDetailPreseneter() {
    return new CourseDetailPreseneter(provideCourseDetailApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order is required: the HttpApi factory captures the Retrofit provider field and the Retrofit
   * factory captures both adapter fields, so each must already be assigned when the next line
   * runs.
   */
  private void initialize(final CourseDetailActivityModule courseDetailActivityModuleParam, final AppComponent appComponentParam) {
    this.getRetrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
    this.getOkHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.provideCourseDetailRetrofitProvider = DoubleCheck.provider(CourseDetailActivityModule_ProvideCourseDetailRetrofitFactory.create(courseDetailActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));
    this.provideCourseDetailApiProvider = DoubleCheck.provider(CourseDetailActivityModule_ProvideCourseDetailApiFactory.create(courseDetailActivityModuleParam, provideCourseDetailRetrofitProvider));
  }

  /**
   * Delegates to the private injector, which builds a presenter and assigns it to mPresenter,
   * replacing any earlier one on the same activity.
   */
  @Override
  public void inject(CourseDetailActivity courseDetailActivityParams) {
    injectCourseDetailActivity(courseDetailActivityParams);
  }

  private CourseDetailActivity injectCourseDetailActivity(CourseDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getCourseDetailPreseneter());
    return instance;
  }

  /**
   * Both the module and the AppComponent are mandatory: setters throw NullPointerException for
   * null, and build throws IllegalStateException naming the class that was not set.
   */
  public static final class Builder {
    private CourseDetailActivityModule courseDetailActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerCourseDetailActivityComponent.Builder courseDetailActivityModule(CourseDetailActivityModule courseDetailActivityModule) {
      this.courseDetailActivityModule = Preconditions.checkNotNull(courseDetailActivityModule);
      return this;
    }

    public DaggerCourseDetailActivityComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CourseDetailActivityComponent build() {
      Preconditions.checkBuilderRequirement(courseDetailActivityModule, CourseDetailActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCourseDetailActivityComponent(courseDetailActivityModule, appComponent);
    }
  }

  /**
   * Uncached adapter: each get calls the AppComponent for a Retrofit.Builder again and throws
   * NullPointerException if it returns null.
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

  /**
   * Uncached adapter for the AppComponent's OkHttpClient, used only by the Retrofit factory, which
   * is itself cached.
   */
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
