/*
 * Implements AppService by reporting a fixed application id; init ignores the context and does
 * nothing.
 */
package com.telletra.zizhao.provider

import android.content.Context

import com.telletra.CommonLibrary.inter.AppService

class AppProvider : AppService{
    override fun init(context: Context) {

    }

    override val applicationId: String
        get() = "com.telletra.zizhao"
}
