/*
 * Declares a singleton-scoped Dagger component that builds its graph from ApplicationModule and
 * HttpModule and exposes a Context, a Retrofit.Builder and an OkHttpClient.
 */
package com.telletra.CommonLibrary.di.component;

import android.content.Context;

import com.telletra.CommonLibrary.di.module.ApplicationModule;
import com.telletra.CommonLibrary.di.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(modules = { ApplicationModule.class, HttpModule.class })
public interface AppComponent {

    Context getContext();

    Retrofit.Builder getRetrofitBuilder();

    OkHttpClient getOkHttpClient();

}
