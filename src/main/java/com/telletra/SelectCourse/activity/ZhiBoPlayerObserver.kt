/*
 * Turns live-player callbacks into UI and state changes on a ZhiBoPlayActivity. Preparing and
 * buffering show ll_loading_view, while the first video frame, buffering end and errors hide it.
 * onError records errCode and errMsg and picks a response by code. Every code but -10001 toasts,
 * shows neterr_lin and clears isCheck. Only codes other than -10001 and -1002 schedule a
 * ZhiBoPlayerRetryRunnable, which acts only while isCheck is still false.
 */
package com.telletra.SelectCourse.activity

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.neliveplayer.playerkit.sdk.LivePlayerObserver
import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R

class ZhiBoPlayerObserver(var activity: ZhiBoPlayActivity) : LivePlayerObserver() {
    override fun onPreparing() {
        activity.findViewById<LinearLayout>(R.id.ll_loading_view).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.tv_loading_tip).text = "缓冲中..."
        // Hides any error layout left from an earlier onError.
        activity.findViewById<LinearLayout>(R.id.neterr_lin).visibility = View.GONE
    }

    override fun onPrepared(mediaInfo: MediaInfo) {
        activity.mediaInfo = mediaInfo
    }

    override fun onError(code: Int, extra: Int) {
        /**
         * 直播播放错误回调
         * -10001：视频解析出错，提示后退出。
         * -1002：提示网络异常。
         * 其他错误：提示网络异常，等待一定时间后再重新调用播放接口。
         */
        Log.e("===onError======", "===code======$code========$extra")
        activity.findViewById<LinearLayout>(R.id.ll_loading_view).visibility = View.GONE
        if (code == -10001) {
            // -10001 shows a dialog instead of a toast and schedules no retry, leaving isCheck
            // unchanged.
            activity.showNetWorkTipDialog("视频解析出错，请退出重试")
            activity.errCode = -10001
            activity.errMsg = "视频解析出错，请退出重试"
        } else if (code == -1002) {
            activity.errCode = -1002
            activity.errMsg="网络异常"
            ToastUtils.showToast("网络异常")
            activity.findViewById<LinearLayout>(R.id.neterr_lin).visibility = View.VISIBLE
            // With -1002 no retry is posted, so isCheck stays false until other code sets it.
            activity.isCheck = false
        } else {
            activity.errCode = code
            activity.errMsg="网络异常"
            ToastUtils.showToast("网络异常")
            activity.findViewById<LinearLayout>(R.id.neterr_lin).visibility = View.VISIBLE
            activity.isCheck = false
            // Each such error posts its own runnable for 10000 ms later, but only the first to run
            // restarts, because it sets isCheck to true.
            activity.handler.postDelayed(ZhiBoPlayerRetryRunnable(this), 10000)
        }
    }

    override fun onHttpResponseInfo(code: Int, msg: String) {}
    override fun onFirstVideoRendered() {
        activity.findViewById<LinearLayout>(R.id.ll_loading_view).visibility = View.GONE
    }

    override fun onVideoDecoderOpen(value: Int) {}
    override fun onFirstAudioRendered() {}
    override fun onBufferingStart() {
        activity.findViewById<LinearLayout>(R.id.ll_loading_view).visibility = View.VISIBLE
    }

    override fun onBufferingEnd() {
        activity.findViewById<LinearLayout>(R.id.ll_loading_view).visibility = View.GONE
    }

    override fun onBuffering(percent: Int) {
        // percent is appended as given, so 40 shows the tip text followed by 40%.
        activity.findViewById<TextView>(R.id.tv_loading_tip).text = "缓冲中..." + percent + "%"
    }

    override fun onStateChanged(stateInfo: StateInfo) {
        val causeCode: Int = stateInfo.getCauseCode()
        // Only cause code -10103 gets a reaction, which is a toast with no state change.
        if (causeCode == -10103) {
            ToastUtils.showToast("网络异常")
        }
    }
}
