/*
 * Wires up the presenter for a sliding video fragment, unlike the three activity components, by
 * using the fragment's base MVP member injector. A caller sets the module and app-level component
 * on Builder, calls build, and then inject with the fragment; build stops with an exception if
 * either input is missing. initialize links app-component lookups for a Retrofit.Builder and an
 * OkHttpClient into the module's Retrofit factory and from there into its HttpApi factory, with
 * both results cached per component. Each inject creates a new presenter from the cached HttpApi
 * and the app context.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.fragment.SlidingVideoFragment;
import com.telletra.SelectCourse.module.SlidingVideoFragmentModule;
import com.telletra.SelectCourse.module.SlidingVideoFragmentModule_ProvideSlidingVideoFragmentApiFactory;
import com.telletra.SelectCourse.module.SlidingVideoFragmentModule_ProvideSlidingVideoFragmentRetrofitFactory;
import com.telletra.SelectCourse.presenter.SlidingVideoFragmentPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerSlidingVideoFragmentComponent implements SlidingVideoFragmentComponent {
  /**
   * Assigned during initialize, which runs inside the constructor, so they are set before any
   * inject call.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Holds the Retrofit once produced; further gets on this component return the same object.
   */
  private Provider<Retrofit> provideSlidingVideoFragmentRetrofitProvider;

  /**
   * Cached the same way, so every presenter this component creates shares one HttpApi.
   */
  private Provider<HttpApi> provideSlidingVideoFragmentApiProvider;

  /**
   * Kept because every presenter creation reads the app context from it.
   */
  private final AppComponent appComponent;

  private DaggerSlidingVideoFragmentComponent(SlidingVideoFragmentModule slidingVideoFragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(slidingVideoFragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SlidingVideoFragmentPreseneter getSlidingVideoFragmentPreseneter() {
    // Builds a new presenter on each call; a null context from the app component raises a
    // NullPointerException with this message.
    return new SlidingVideoFragmentPreseneter(provideSlidingVideoFragmentApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));}

  private void initialize(final SlidingVideoFragmentModule slidingVideoFragmentModuleParam,
      final AppComponent appComponentParam) {
    // Both lookup providers must be in place before the Retrofit factory is created, since create
    // takes their current field values.
    this.getRetrofitBuilderProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(appComponentParam);

    this.getOkHttpClientProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient(appComponentParam);

    this.provideSlidingVideoFragmentRetrofitProvider = DoubleCheck.provider(SlidingVideoFragmentModule_ProvideSlidingVideoFragmentRetrofitFactory.create(slidingVideoFragmentModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));

    // Uses the cached Retrofit provider, so the HttpApi never triggers a second Retrofit build.
    this.provideSlidingVideoFragmentApiProvider = DoubleCheck.provider(SlidingVideoFragmentModule_ProvideSlidingVideoFragmentApiFactory.create(slidingVideoFragmentModuleParam, provideSlidingVideoFragmentRetrofitProvider));}

  @Override
	  public void inject(SlidingVideoFragment fragment) {
	    injectSlidingVideoFragment(fragment);
	  }

	private SlidingVideoFragment injectSlidingVideoFragment(SlidingVideoFragment instance) {
	    // Goes through the fragment base class's member injector; two fragments injected by one
	    // component get separate presenters but one HttpApi.
	    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getSlidingVideoFragmentPreseneter());
	    return instance;
	  }

	/**
	 * Collects the two required inputs; null is refused in the setters, and a skipped setter is
	 * caught in build.
	 */
	public static final class Builder {
	    private SlidingVideoFragmentModule slidingVideoFragmentModule;

	    private AppComponent appComponent;

	    private Builder() {
	    }

	    public Builder slidingVideoFragmentModule(SlidingVideoFragmentModule slidingVideoFragmentModule) {
	      // A null module throws NullPointerException at this point.
	      this.slidingVideoFragmentModule = Preconditions.checkNotNull(slidingVideoFragmentModule);
	      return this;
	    }

	    public Builder appComponent(AppComponent appComponent) {
	      this.appComponent = Preconditions.checkNotNull(appComponent);
	      return this;
	    }

	    /**
	     * Example: with only the module set, build throws IllegalStateException naming
	     * AppComponent; each successful build produces a component with its own cached Retrofit
	     * and HttpApi.
	     */
	    public SlidingVideoFragmentComponent build() {
	      if (slidingVideoFragmentModule == null) {
	        throw new IllegalStateException(SlidingVideoFragmentModule.class.getCanonicalName() + " must be set");
	      }
	      if (appComponent == null) {
	        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
	      }
	      return new DaggerSlidingVideoFragmentComponent(slidingVideoFragmentModule, appComponent);
	    }
	  }

  /**
   * Re-queries the app component on every get, relying on DoubleCheck downstream for caching.
   */
  private static class com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // Null from the app component is converted into a NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding, for the app component's OkHttpClient.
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
