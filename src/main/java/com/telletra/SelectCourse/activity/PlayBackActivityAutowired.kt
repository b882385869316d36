/*
 * Copies the launch intent's extras into a PlayBackActivity when ARouter injects it: the video
 * list, the title, the package id, playTime and two boolean flags. For the flags and playTime, the
 * activity's current field values serve as fallbacks when an extra is absent.
 */
package com.telletra.SelectCourse.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import java.util.ArrayList

// ARouter finds this injector by the "$$ARouter$$Autowired" suffix on the activity's class name.
class `PlayBackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any target other than a
        // PlayBackActivity.
        val playBackActivity: PlayBackActivity = target as PlayBackActivity
        // A missing videoInfo extra leaves it null; playTime, which no caller sends, keeps its current value.
        playBackActivity.videoInfo =
            playBackActivity.intent.getSerializableExtra("videoInfo") as ArrayList<PlayBackInfoBean.Data>?
        playBackActivity.mVideoTitle = playBackActivity.intent.getStringExtra("mVideoTitle")
        playBackActivity.packageId = playBackActivity.intent.getStringExtra("packageId")
        playBackActivity.playTime = playBackActivity.intent.getStringExtra("playTime") ?: playBackActivity.playTime
        // The fallback is the field's current value, so an absent flag keeps the value the
        // activity already holds.
        playBackActivity.isHideDrawLayout = playBackActivity.intent.getBooleanExtra(
            "isHideDrawLayout",
            playBackActivity.isHideDrawLayout
        )
        playBackActivity.isRecord =
            playBackActivity.intent.getBooleanExtra("isRecord", playBackActivity.isRecord)
    }
}
