/*
 * A started service whose companion keeps one LivePlayer in a static field, so the player
 * reference survives the activity that stored it. intentToStart and intentToStop only start and
 * stop the service. setMediaPlayer and getMediaPlayer work whether or not the service runs, and
 * onDestroy clears the stored player.
 */
package com.telletra.CommonLibrary.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.netease.neliveplayer.playerkit.sdk.LivePlayer

/**
 * Keeps the live player (and so its playback) while the live screen is in the background.
 */
class PlayerService : Service() {

    /**
     * Null means the service can be started but not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        mediaPlayer = null
        super.onDestroy()
    }

    companion object {
        private var mediaPlayer: LivePlayer? = null

        @JvmStatic
        fun intentToStart(context: Context) {
            context.startService(Intent(context, PlayerService::class.java))
        }

        @JvmStatic
        fun intentToStop(context: Context) {
            context.stopService(Intent(context, PlayerService::class.java))
        }

        @JvmStatic
        fun setMediaPlayer(player: LivePlayer?) {
            mediaPlayer = player
        }

        @JvmStatic
        fun getMediaPlayer(): LivePlayer? {
            return mediaPlayer
        }
    }
}
