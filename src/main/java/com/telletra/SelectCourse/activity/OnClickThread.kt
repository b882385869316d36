/*
 * Posts ZhiBoEmojiPanelRunnable, built with this thread, through runOnUiThread, because views may
 * be touched only on the main thread.
 */
package com.telletra.SelectCourse.activity

// Waits briefly, then shows the emoji panel on the UI thread.
class OnClickThread(val activity: ZhiBoPlayActivity) : Thread() {
    override fun run() {
        super.run()
        // The sleep runs on this worker thread, so the 300 ms wait does not block the UI.
        sleep(300)
        activity.runOnUiThread(ZhiBoEmojiPanelRunnable(this))
    }
}
