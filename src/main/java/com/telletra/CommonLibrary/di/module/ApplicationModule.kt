/*
 * Dagger module built around one BaseApplication, exposing it as Context.
 */
package com.telletra.CommonLibrary.di.module

import android.content.Context
import com.telletra.CommonLibrary.base.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Supplies the application context to the whole graph.
 */
@Module
class ApplicationModule(private val application: BaseApplication) {

    /**
     * Scoped once per component; being the application, it outlives any screen.
     */
    @Singleton
    @Provides
    fun provideContext(): Context {
        return application
    }
}
