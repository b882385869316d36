/*
 * Restarts the player on mVideoUrl after an error unless isCheck is already true, then sets
 * isCheck so later runs skip.
 */
package com.telletra.SelectCourse.activity

internal class ZhiBoPlayerRetryRunnable(private val observer: ZhiBoPlayerObserver) : Runnable {
    override fun run() {
        if (!observer.activity.isCheck) {
            observer.activity.player?.switchContentPath(observer.activity.mVideoUrl)
            observer.activity.player?.start()
            observer.activity.isCheck = true
        }
    }
}
