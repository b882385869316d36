/*
 * Builds the object graph that gives a ZhiBoPlayActivity its presenter, using Dagger's runtime
 * helpers. The Builder collects a ZhiBoPlayActivityModule and an AppComponent, and build() refuses
 * to go on if either is missing. initialize() then chains providers: the AppComponent supplies a
 * Retrofit.Builder and an OkHttpClient, the module turns them into a Retrofit, and then into an
 * HttpApi. Each call to inject() makes a new presenter from that HttpApi and the app context, and
 * stores it in the activity.
 */
package com.telletra.SelectCourse.component;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.CommonLibrary.di.component.AppComponent;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.SelectCourse.activity.ZhiBoPlayActivity;
import com.telletra.SelectCourse.module.ZhiBoPlayActivityModule;
import com.telletra.SelectCourse.module.ZhiBoPlayActivityModule_ProvideZhiBoPlayApiFactory;
import com.telletra.SelectCourse.module.ZhiBoPlayActivityModule_ProvideZhiBoPlayRetrofitFactory;
import com.telletra.SelectCourse.presenter.ZhiBoPlayPreseneter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerZhiBoPlayActivityComponent implements ZhiBoPlayActivityComponent {

    /**
     * Kept after construction because getZhiBoPlayPreseneter asks it for the context on every
     * injection, not only once during setup.
     */
    private final AppComponent appComponent;
    private Provider<Retrofit.Builder> getRetrofitBuilderProvider;
    private Provider<OkHttpClient> getOkHttpClientProvider;
    /**
     * Wrapped in DoubleCheck by initialize, so each component instance builds its Retrofit only
     * once and then shares it.
     */
    private Provider<Retrofit> provideZhiBoPlayRetrofitProvider;
    /**
     * Also DoubleCheck-wrapped, so every presenter made by this component gets the same HttpApi
     * instance.
     */
    private Provider<HttpApi> provideZhiBoPlayApiProvider;

    private DaggerZhiBoPlayActivityComponent(Builder builder){
        this.appComponent = builder.appComponent;
        initialize(builder);
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * Creates a new presenter on every call, so two inject() calls give two presenters that share
     * one cached HttpApi. If getContext() returns null, this throws with the message below instead
     * of passing null into the presenter.
     */
    private ZhiBoPlayPreseneter getZhiBoPlayPreseneter(){
        return new ZhiBoPlayPreseneter(provideZhiBoPlayApiProvider.get(), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final Builder builder) {
        // Creating these providers calls nothing on the AppComponent yet. The builder and client
        // are only fetched on the first get() of the Retrofit provider.
        this.getRetrofitBuilderProvider = new GetRetrofitBuilderProvider(builder.appComponent);
        this.getOkHttpClientProvider = new GetOkHttpClientProvider(builder.appComponent);
        this.provideZhiBoPlayRetrofitProvider = DoubleCheck.provider(ZhiBoPlayActivityModule_ProvideZhiBoPlayRetrofitFactory.create(builder.zhiBoPlayActivityModule, getRetrofitBuilderProvider, getOkHttpClientProvider));
        this.provideZhiBoPlayApiProvider = DoubleCheck.provider(ZhiBoPlayActivityModule_ProvideZhiBoPlayApiFactory.create(builder.zhiBoPlayActivityModule, provideZhiBoPlayRetrofitProvider));
    }

    @Override
    public void inject(ZhiBoPlayActivity zhiBoPlayActivity) {
        injectZhiBoPlayActivity(zhiBoPlayActivity);
    }

    private ZhiBoPlayActivity injectZhiBoPlayActivity(ZhiBoPlayActivity zhiBoPlayActivity) {
        // Sets the presenter through the base activity's injector, which is where the activity's
        // presenter field is filled in.
        BaseMVPActivity_MembersInjector.injectMPresenter(zhiBoPlayActivity, getZhiBoPlayPreseneter());
        return zhiBoPlayActivity;
    }

    /**
     * 构造者模式
     */
    public static final class Builder{
        private ZhiBoPlayActivityModule zhiBoPlayActivityModule;
        private AppComponent appComponent;

        private Builder(){
        }

        public Builder zhiBoPlayActivityModule(ZhiBoPlayActivityModule zhiBoPlayActivityModule){
            // A null argument throws at once. A later build() can then still fail if this setter
            // is never called successfully.
            this.zhiBoPlayActivityModule = Preconditions.checkNotNull(zhiBoPlayActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent){
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ZhiBoPlayActivityComponent build(){
            // Both checks throw when a setter was skipped, so a component always holds a module
            // and an AppComponent.
            Preconditions.checkBuilderRequirement(zhiBoPlayActivityModule, ZhiBoPlayActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerZhiBoPlayActivityComponent(this);
        }
    }

    /**
     * 获取OkHttp的工厂类
     */
    private static class GetOkHttpClientProvider implements Provider<OkHttpClient>{
        private final AppComponent appComponent;

        GetOkHttpClientProvider(AppComponent appComponent){
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            // Asks the AppComponent again on each get(). Because the Retrofit provider above is
            // DoubleCheck-wrapped, this runs only when that Retrofit is first created.
            return Preconditions.checkNotNull(appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * 获取Retrofit.Builder的工厂类
     */
    private static class GetRetrofitBuilderProvider implements Provider<Retrofit.Builder>{
        private final AppComponent appComponent;

        GetRetrofitBuilderProvider(AppComponent appComponent){
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            // Same rule as the client provider: a null builder from the AppComponent throws here,
            // before the module ever sees it.
            return Preconditions.checkNotNull(appComponent.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
