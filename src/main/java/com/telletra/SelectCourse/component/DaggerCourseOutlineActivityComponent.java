/*
 * Builds the object graph that gives a course outline activity its presenter. A caller sets both a
 * module and the app-level component on Builder, calls build, then calls inject with the activity;
 * build refuses to proceed unless both are set. initialize connects lookups for Retrofit.Builder
 * and OkHttpClient on the app component to the module's Retrofit factory and then to its HttpApi
 * factory, each wrapped so it is produced once per component instance. Every inject call makes a
 * new presenter from that shared HttpApi plus the app context.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.activity.CourseOutlineActivity;
import com.telletra.SelectCourse.module.CourseOutlineActivityModule;
import com.telletra.SelectCourse.module.CourseOutlineActivityModule_ProvideCourseOutlineApiFactory;
import com.telletra.SelectCourse.module.CourseOutlineActivityModule_ProvideCourseOutlineRetrofitFactory;
import com.telletra.SelectCourse.presenter.CourseOutlinePreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCourseOutlineActivityComponent implements CourseOutlineActivityComponent {
  /**
   * Assigned only in initialize, which the constructor calls, so these fields are non-null once
   * build hands the component out.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * DoubleCheck wrapper: the first get builds the Retrofit, and later calls on this component
   * reuse that same object.
   */
  private Provider<Retrofit> provideCourseOutlineRetrofitProvider;

  /**
   * Same per-component caching for the HttpApi, so presenters from repeated inject calls share one
   * instance.
   */
  private Provider<HttpApi> provideCourseOutlineApiProvider;

  /**
   * Kept because presenter creation reads the context from it on every injection.
   */
  private final AppComponent appComponent;

  private DaggerCourseOutlineActivityComponent(CourseOutlineActivityModule courseOutlineActivityModuleParam, AppComponent appComponentParam) {
    // Stored before initialize runs so the field is ready for any later presenter creation.
    this.appComponent = appComponentParam;
    initialize(courseOutlineActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CourseOutlinePreseneter getCourseOutlinePreseneter() {
    // Not cached: each call constructs a fresh presenter, and a null context from the app
    // component raises NullPointerException with this message before the presenter sees it.
    return new CourseOutlinePreseneter(provideCourseOutlineApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));}

  private void initialize(final CourseOutlineActivityModule courseOutlineActivityModuleParam,
      final AppComponent appComponentParam) {
    // The two lookup providers must be assigned before the Retrofit factory is created, because
    // create receives the current field values and would otherwise capture null.
    this.getRetrofitBuilderProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(appComponentParam);

    this.getOkHttpClientProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient(appComponentParam);

    this.provideCourseOutlineRetrofitProvider = DoubleCheck.provider(CourseOutlineActivityModule_ProvideCourseOutlineRetrofitFactory.create(courseOutlineActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));

    // The API factory takes the cached Retrofit provider, so the HttpApi is built from the one
    // Retrofit this component holds.
    this.provideCourseOutlineApiProvider = DoubleCheck.provider(CourseOutlineActivityModule_ProvideCourseOutlineApiFactory.create(courseOutlineActivityModuleParam, provideCourseOutlineRetrofitProvider));}

  @Override
	  public void inject(CourseOutlineActivity activity) {
	    injectCourseOutlineActivity(activity);
	  }

	private CourseOutlineActivity injectCourseOutlineActivity(CourseOutlineActivity instance) {
	    // Hands the presenter to the base MVP activity's member injector; two inject calls on one
	    // component give two presenters but one HttpApi.
	    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getCourseOutlinePreseneter());
	    return instance;
	  }

	/**
	 * Gathers the two required inputs; setters reject null at once, while build reports inputs
	 * that were never set.
	 */
	public static final class Builder {
	    private CourseOutlineActivityModule courseOutlineActivityModule;

	    private AppComponent appComponent;

	    private Builder() {
	    }

	    public Builder courseOutlineActivityModule(CourseOutlineActivityModule courseOutlineActivityModule) {
	      // Passing null throws NullPointerException here rather than surfacing later in build.
	      this.courseOutlineActivityModule = Preconditions.checkNotNull(courseOutlineActivityModule);
	      return this;
	    }

	    public Builder appComponent(AppComponent appComponent) {
	      this.appComponent = Preconditions.checkNotNull(appComponent);
	      return this;
	    }

	    /**
	     * Example: calling only appComponent(...) and then build throws IllegalStateException
	     * naming the module class; each successful build creates an independent component with its
	     * own cached Retrofit.
	     */
	    public CourseOutlineActivityComponent build() {
	      if (courseOutlineActivityModule == null) {
	        throw new IllegalStateException(CourseOutlineActivityModule.class.getCanonicalName() + " must be set");
	      }
	      if (appComponent == null) {
	        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
	      }
	      return new DaggerCourseOutlineActivityComponent(courseOutlineActivityModule, appComponent);
	    }
	  }

  /**
   * Asks the app component again on every get; caching happens only in the DoubleCheck wrappers
   * that consume this provider.
   */
  private static class com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // A null builder from the app component becomes a NullPointerException carrying this
      // message.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation, for the app component's OkHttpClient.
   */
  private static class com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
