/*
 * Assembles what an order balance activity needs to receive its presenter. Callers go through
 * Builder, supplying the module and the app-level component, then build and inject; missing inputs
 * stop build with an exception. During construction, initialize chains providers: app-component
 * lookups for a Retrofit.Builder and an OkHttpClient feed the module's Retrofit factory, whose
 * result feeds the HttpApi factory, and both factory results are kept for the life of the
 * component. Each injection pairs that cached HttpApi with the app context in a newly created
 * presenter.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.activity.OrderBalanceActivity;
import com.telletra.SelectCourse.module.OrderBalanceActivityModule;
import com.telletra.SelectCourse.module.OrderBalanceActivityModule_ProvideOrderBalanceApiFactory;
import com.telletra.SelectCourse.module.OrderBalanceActivityModule_ProvideOrderBalanceRetrofitFactory;
import com.telletra.SelectCourse.presenter.OrderBalancePreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerOrderBalanceActivityComponent implements OrderBalanceActivityComponent {
  /**
   * Filled in by initialize during construction; nothing reads them before that call completes.
   */
  private Provider<Retrofit.Builder> getRetrofitBuilderProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Cached after the first get, so one Retrofit serves every request from this component.
   */
  private Provider<Retrofit> provideOrderBalanceRetrofitProvider;

  /**
   * Also cached, making the HttpApi a single instance per component even across many injections.
   */
  private Provider<HttpApi> provideOrderBalanceApiProvider;

  /**
   * Retained so each presenter creation can fetch the context from the app component.
   */
  private final AppComponent appComponent;

  private DaggerOrderBalanceActivityComponent(OrderBalanceActivityModule orderBalanceActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(orderBalanceActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private OrderBalancePreseneter getOrderBalancePreseneter() {
    // Creates a new presenter each time; only the HttpApi behind it is shared, and a null context
    // triggers a NullPointerException with the given message.
    return new OrderBalancePreseneter(provideOrderBalanceApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));}

  private void initialize(final OrderBalanceActivityModule orderBalanceActivityModuleParam,
      final AppComponent appComponentParam) {
    // Assignment order matters: the Retrofit factory below copies these provider references when
    // created, so they must already be set.
    this.getRetrofitBuilderProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(appComponentParam);

    this.getOkHttpClientProvider = new com_telletra_CommonLibrary_di_component_AppComponent_getOkHttpClient(appComponentParam);

    this.provideOrderBalanceRetrofitProvider = DoubleCheck.provider(OrderBalanceActivityModule_ProvideOrderBalanceRetrofitFactory.create(orderBalanceActivityModuleParam, getRetrofitBuilderProvider, getOkHttpClientProvider));

    // Depends on the cached Retrofit provider rather than the raw factory, so repeated HttpApi
    // requests never build a second Retrofit.
    this.provideOrderBalanceApiProvider = DoubleCheck.provider(OrderBalanceActivityModule_ProvideOrderBalanceApiFactory.create(orderBalanceActivityModuleParam, provideOrderBalanceRetrofitProvider));}

  @Override
	  public void inject(OrderBalanceActivity activity) {
	    injectOrderBalanceActivity(activity);
	  }

	private OrderBalanceActivity injectOrderBalanceActivity(OrderBalanceActivity instance) {
	    // Passes the fresh presenter to the base MVP activity's injector; the activity is returned
	    // unchanged apart from that injection.
	    BaseMVPActivity_MembersInjector.injectMPresenter(instance, getOrderBalancePreseneter());
	    return instance;
	  }

	/**
	 * Both setters must be called before build; each setter rejects null with NullPointerException
	 * immediately.
	 */
	public static final class Builder {
	    private OrderBalanceActivityModule orderBalanceActivityModule;

	    private AppComponent appComponent;

	    private Builder() {
	    }

	    public Builder orderBalanceActivityModule(OrderBalanceActivityModule orderBalanceActivityModule) {
	      // A null module fails here, not at build time.
	      this.orderBalanceActivityModule = Preconditions.checkNotNull(orderBalanceActivityModule);
	      return this;
	    }

	    public Builder appComponent(AppComponent appComponent) {
	      this.appComponent = Preconditions.checkNotNull(appComponent);
	      return this;
	    }

	    /**
	     * Checks the module first, then the app component, so if both are missing the exception
	     * names the module; every successful call yields a separate component with separate
	     * caches.
	     */
	    public OrderBalanceActivityComponent build() {
	      if (orderBalanceActivityModule == null) {
	        throw new IllegalStateException(OrderBalanceActivityModule.class.getCanonicalName() + " must be set");
	      }
	      if (appComponent == null) {
	        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
	      }
	      return new DaggerOrderBalanceActivityComponent(orderBalanceActivityModule, appComponent);
	    }
	  }

  /**
   * Forwards each get straight to the app component without caching.
   */
  private static class com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_telletra_CommonLibrary_di_component_AppComponent_getRetrofitBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // Turns a null return from the app component into a NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding, for the OkHttpClient.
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
