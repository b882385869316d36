/*
 * Drives seeking from a playback SeekBar through fields of PlayBackActivity. A touch start sets
 * mDragging, calls showMyControl, stops SHOW_PROGRESS updates and, in instant mode, mutes music.
 * User drags seek through a delayed PlayBackSeekToRunnable in instant mode, or else once on
 * release. Release restores the controls, the sound and the progress updates.
 */
package com.telletra.SelectCourse.activity

import android.media.AudioManager
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.telletra.SelectCourse.R

class PlayBackSeekListener(val activity: PlayBackActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(bar: SeekBar) {
        activity.mDragging = true
        activity.showMyControl(3600000)
        activity.mHandler?.removeMessages(activity.SHOW_PROGRESS)
        if (activity.mInstantSeeking) {
            activity.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }
    }

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromuser: Boolean) {
        // progress is read as thousandths of mDuration, so mDuration 120000 with progress 250
        // gives 30000.
        val newposition: Long = activity.mDuration * progress / 1000
        val time = activity.generateTime(newposition)
        if (activity.findViewById<View>(R.id.time_current) != null) {
            activity.findViewById<TextView>(R.id.time_current).text = time
        }
        if (!fromuser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return
        }
        if (activity.mInstantSeeking) {
            // Cancelling the pending seek first means a burst of drags seeks only to the last
            // position, SEEK_TO_POST_DELAY_MILLIS after it.
            activity.mHandler?.removeCallbacks(activity.mLastSeekBarRunnable)
            activity.mLastSeekBarRunnable = PlayBackSeekToRunnable(this, newposition)
            activity.mHandler?.postDelayed(
                activity.mLastSeekBarRunnable,
                activity.SEEK_TO_POST_DELAY_MILLIS.toLong()
            )
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        if (!activity.mInstantSeeking) {
            activity.mMediaPlayer?.seekTo((activity.mDuration * bar.progress).toLong() / 1000)
        }

        activity.showMyControl(activity.sDefaultTimeout)
        activity.mHandler?.removeMessages(activity.SHOW_PROGRESS)
        // This unmutes even when instant seeking was off and nothing was muted.
        activity.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
        activity.mDragging = false
        // Removing first and then sending leaves a single SHOW_PROGRESS message queued, 1000 ms
        // out.
        activity.mHandler?.sendEmptyMessageDelayed(activity.SHOW_PROGRESS, 1000)
    }

}
