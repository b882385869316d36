/*
 * Sets up process-wide services at start-up and exposes them through static fields in the
 * companion object. The app is handed to the density helpers before super.onCreate(). After that,
 * onCreate builds the dependency component, image loader, crash screen, leak watcher, router and
 * storage client, in that order. Other code reads instance, appComponent and the OSS client only
 * after onCreate has run.
 */
package com.telletra.CommonLibrary.base

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.pelvilio.library.core.android.setApp
import com.pelvilio.library.density.DensityUtil
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.di.component.AppComponent
import com.telletra.CommonLibrary.di.component.DaggerAppComponent
import com.telletra.CommonLibrary.di.module.ApplicationModule
import com.telletra.CommonLibrary.di.module.HttpModule
import com.telletra.CommonLibrary.utils.ConstantUtils
import tools.Lite

open class BaseApplication : Application() {
    private var mRefWatcher: RefWatcher? = null

    override fun onCreate() {
        setApp(this)
        DensityUtil.init()
        super.onCreate()
        // Set before the router and the other helpers that use getSingleInstance().
        instance = this
        // appComponent stays null until this assignment.
        appComponent = DaggerAppComponent.builder()
            .applicationModule(ApplicationModule(this))//包含全局Context参数
            .httpModule(HttpModule(20))
            .build()
        Lite.init(this)
        initImageLoader()
        CustomActivityOnCrash.install(this)
        mRefWatcher = initLeakCanary()
        initARouter()
        initOss()
    }

    /**
     * OSS client for the picture uploads; the endpoint follows the "app.host" setting.
     */
    private fun initOss() {
        // The key id and secret come from system properties and fall back to fixed defaults when a
        // property is unset. The endpoint is passed through ConstantUtils.host().
        val credentialProvider = OSSPlainTextAKSKCredentialProvider(
            System.getProperty("oss.accessKeyId", "YOUR_OSS_ACCESS_KEY_ID"),
            System.getProperty("oss.accessKeySecret", "YOUR_OSS_ACCESS_KEY_SECRET"))
        mOss = OSSClient(applicationContext, ConstantUtils.host(OSS_ENDPOINT), credentialProvider)
    }

    /**
     * An empty URI or a failed load shows default_ti_img. Loaded images are cached in memory and
     * on disk. The disk cache is limited to 100 files as well as 50 MB, and debug logging is on.
     */
    private fun initImageLoader() {
        val options =
            DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_ti_img).showImageOnFail(R.drawable.default_ti_img)
                .cacheInMemory(true).cacheOnDisk(true).build()

        val configuration = ImageLoaderConfiguration.Builder(applicationContext)
            .defaultDisplayImageOptions(options)
            // 50 Mb disk cache
            .discCacheSize(50 * 1024 * 1024)
            .discCacheFileCount(100).writeDebugLogs().build()
        ImageLoader.getInstance().init(configuration)
    }
    /**
     * MultiDex is installed here, before onCreate, so classes in secondary dex files can load by
     * the time onCreate starts.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    private fun initARouter() {
        // Relies on instance having been set earlier in onCreate.
        ARouter.init(getSingleInstance())
    }

    private fun initLeakCanary(): RefWatcher? {
        // leak watching is disabled in both processes
        return if (LeakCanary.isInAnalyzerProcess(this)) {
            RefWatcher.DISABLED
        } else {
            RefWatcher.DISABLED
        }
    }

    /**
     * Reads the watcher through the application object of the given context, so any holder of a
     * Context can call it. The cast throws if that application is not a BaseApplication.
     */
    open fun getRefWatcher(context: Context): RefWatcher? {
        val application = context.applicationContext as BaseApplication
        return application.mRefWatcher
    }

    companion object {
        private const val OSS_ENDPOINT = "http://oss.live.app.example/"

        /**
         * lateinit: reading it before onCreate throws.
         */
        lateinit var instance: BaseApplication

        @JvmStatic
        @JvmName("getApplicationInstance")
        fun getInstance(): BaseApplication {
            return instance
        }

        /**
         * Java callers see this as getOssClient(). It reads through the synchronized getOss().
         */
        @get:JvmName("getOssClient")
        val oss: OSS?
            get() = getOss()

        @JvmField
        var appComponent: AppComponent? = null
        /**
         * Written by initOss() and null before that.
         */
        var mOss: OSS? = null

        fun getSingleInstance(): BaseApplication {
            return instance
        }

        /**
         * Locks on the companion object and returns null until initOss() has run.
         */
        @Synchronized
        fun getOss(): OSS? {
            return mOss
        }
    }


}
