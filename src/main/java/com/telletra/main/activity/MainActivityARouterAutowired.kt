/*
 * Copies the "isLogin" boolean intent extra into MainActivity.isLogin, keeping the current value
 * when the extra is absent.
 */
package com.telletra.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 *  自动注入参数
 */
class `MainActivity$$ARouter$$Autowired` : ISyringe  {
  private var serializationService : SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    // The target must be a MainActivity; any other type throws ClassCastException.
    val substitute = target as MainActivity
    substitute!!.isLogin = substitute!!.getIntent().getBooleanExtra("isLogin",substitute!!.isLogin)
  }
}
