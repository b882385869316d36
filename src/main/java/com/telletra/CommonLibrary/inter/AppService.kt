/*
 * Defines an ARouter provider contract that exposes the application's applicationId string.
 */
package com.telletra.CommonLibrary.inter

import com.alibaba.android.arouter.facade.template.IProvider

interface AppService : IProvider{
    /**
     * 获取applicationId
     */
    val applicationId: String
}
