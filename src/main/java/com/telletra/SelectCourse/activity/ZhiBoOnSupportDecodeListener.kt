/*
 * Ignores the player's decode-support callback, discarding the supportDecode flag.
 */
package com.telletra.SelectCourse.activity

import com.netease.neliveplayer.sdk.NELivePlayer

internal object ZhiBoOnSupportDecodeListener :
    NELivePlayer.OnSupportDecodeListener {
    override fun onSupportDecode(supportDecode: Boolean) {
    }
}
