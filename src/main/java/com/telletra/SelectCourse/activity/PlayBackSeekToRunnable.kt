/*
 * Seeks the activity's mMediaPlayer to newPosition when run, and does nothing if the player is
 * null by then.
 */
package com.telletra.SelectCourse.activity

internal class PlayBackSeekToRunnable(
    private val listener: PlayBackSeekListener,
    private val newPosition: Long
) : Runnable {
    override fun run() {
        if (listener.activity.mMediaPlayer != null) {
            listener.activity.mMediaPlayer?.seekTo(newPosition)
        }
    }

}
