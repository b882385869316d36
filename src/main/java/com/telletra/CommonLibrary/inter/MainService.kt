package com.telletra.CommonLibrary.inter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 主页面服务
 */
interface MainService : IProvider {


    /**
     * 判断当前MainActivity是否存在
     *
     * @return 返回true则已经存在，否则无
     */
    fun isMainActivityExist(): Boolean


    /**
     * 退出主页面
     */
    fun finishMainActivity()
}
