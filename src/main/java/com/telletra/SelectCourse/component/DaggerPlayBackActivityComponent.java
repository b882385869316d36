/*
 * Supplies a playback activity with its presenter by wiring together the module and the app-level
 * component. Use goes Builder, with both inputs set, then build, then inject; build throws if
 * either input was skipped. initialize creates providers that pull a Retrofit.Builder and an
 * OkHttpClient from the app component, passes them to the module's Retrofit factory, and passes
 * that to the HttpApi factory, keeping both results once made. Injection creates a fresh presenter
 * each time around the shared HttpApi and the app context.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.activity.PlayBackActivity;
import com.telletra.SelectCourse.module.PlayBackActivityModule;
import com.telletra.SelectCourse.module.PlayBackActivityModule_ProvidePlayBackApiFactory;
import com.telletra.SelectCourse.module.PlayBackActivityModule_ProvidePlayBackRetrofitFactory;
import com.telletra.SelectCourse.presenter.PlayBackPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerPlayBackActivityComponent implements PlayBackActivityComponent {
  /**
   * Set up by initialize; the constructor always calls it, so a built component never has these
   * null.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * DoubleCheck holds the Retrofit after its first creation, giving this component exactly one.
   */
  private Provider<Retrofit> providePlayBackRetrofitProvider;

  /**
   * Likewise held once made, so all presenters created here use the same HttpApi.
   */
  private Provider<HttpApi> providePlayBackApiProvider;

  /**
   * Needed after construction because each presenter reads the context from it.
   */
  private final AppComponent appComponent;

  private DaggerPlayBackActivityComponent(PlayBackActivityModule playBackActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(playBackActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private PlayBackPreseneter getPlayBackPreseneter() {
    // A new presenter per call; a null context from the app component becomes a
    // NullPointerException with this message.
    return new PlayBackPreseneter(providePlayBackApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));}

  private void initialize(final PlayBackActivityModule playBackActivityModuleParam,
      final AppComponent appComponentParam) {
    // These lookup providers come first because the Retrofit factory created afterwards receives
    // their field values and would hold null if they were still unset.
    this.getRetrofitBuilderProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(appComponentParam);

    this.getOkHttpClientProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient(appComponentParam);

    this.providePlayBackRetrofitProvider = DoubleCheck.provider(PlayBackActivityModule_ProvidePlayBackRetrofitFactory.create(playBackActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));

    // Built on the cached Retrofit provider, so the HttpApi comes from this component's single
    // Retrofit.
    this.providePlayBackApiProvider = DoubleCheck.provider(PlayBackActivityModule_ProvidePlayBackApiFactory.create(playBackActivityModuleParam, providePlayBackRetrofitProvider));}

  @Override
	  public void inject(PlayBackActivity activity) {
	    injectPlayBackActivity(activity);
	  }

	private PlayBackActivity injectPlayBackActivity(PlayBackActivity instance) {
	    // Injects through the base MVP activity's member injector; calling inject twice creates
	    // two presenters sharing one HttpApi.
	    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getPlayBackPreseneter());
	    return instance;
	  }

	/**
	 * Needs both the module and the app component; null arguments fail in the setters, absent ones
	 * fail in build.
	 */
	public static final class Builder {
	    private PlayBackActivityModule playBackActivityModule;

	    private AppComponent appComponent;

	    private Builder() {
	    }

	    public Builder playBackActivityModule(PlayBackActivityModule playBackActivityModule) {
	      // Rejects null immediately with NullPointerException.
	      this.playBackActivityModule = Preconditions.checkNotNull(playBackActivityModule);
	      return this;
	    }

	    public Builder appComponent(AppComponent appComponent) {
	      this.appComponent = Preconditions.checkNotNull(appComponent);
	      return this;
	    }

	    /**
	     * Example: setting only the module and calling build throws IllegalStateException naming
	     * AppComponent; each successful build creates its own component with fresh caches.
	     */
	    public PlayBackActivityComponent build() {
	      if (playBackActivityModule == null) {
	        throw new IllegalStateException(PlayBackActivityModule.class.getCanonicalName() + " must be set");
	      }
	      if (appComponent == null) {
	        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
	      }
	      return new DaggerPlayBackActivityComponent(playBackActivityModule, appComponent);
	    }
	  }

  /**
   * Queries the app component on each get; the DoubleCheck wrappers using it do the caching.
   */
  private static class com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // A null Retrofit.Builder from the app component becomes a NullPointerException here.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for obtaining the OkHttpClient.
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
