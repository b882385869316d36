/*
 * Page object built on an activity and an optional presenter. Both constructors store their
 * arguments before calling initView(), so rootView can be built from them. Fields declared in a
 * subclass are still uninitialized while initView() runs.
 */
package com.telletra.CommonLibrary.base

import android.app.Activity
import android.view.View

public abstract class BasePaper<T : BasePresenter<*>> {

    var rootView: View


    var mActivity: Activity

    var mPresenter: T? = null



    var wkGroupId: Int = 0//微课组对应的storeType

    constructor(activity: Activity, mPresenter: T?) {
        mActivity = activity
        this.mPresenter = mPresenter
        rootView = initView()
    }

    constructor(activity: Activity, mPresenter: T?, wkGroupId: Int) {
        this.mActivity = activity
        this.mPresenter = mPresenter
        this.wkGroupId = wkGroupId
        rootView = initView()
    }

    /**
     * 按钮点击事件
     */
    open fun initEventListener() {}

    /**
     * 页面初始化加载
     */
    open fun initData() {

    }

    /**
     * 初始化视图
     */
    abstract fun initView(): View

}
