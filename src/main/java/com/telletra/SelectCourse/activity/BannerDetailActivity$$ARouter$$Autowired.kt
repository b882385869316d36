/*
 * Fills a BannerDetailActivity's fields when ARouter injection runs. It casts the target, copies
 * the "mUrl" string extra from the launching intent, and looks up the AppService implementation in
 * ARouter's service registry.
 */
package com.telletra.SelectCourse.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.inter.AppService

class `BannerDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as BannerDetailActivity
    substitute.mUrl = substitute.intent.getStringExtra("mUrl")
    substitute.appService = ARouter.getInstance().navigation(AppService::class.java)
  }
}
