/*
 * Grabs one video frame with MediaMetadataRetriever and writes it as a JPEG at quality 90, logging
 * rather than throwing on failure.
 */
package com.telletra.CommonLibrary.utils

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import java.io.File
import java.io.FileOutputStream

object ScreenShot {

    /**
     * Saves the video's frame at position (ms) as a JPEG in file.
     */
    @JvmStatic
    fun shoot(activity: Activity, file: File, videoUrl: String?, position: Long) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoUrl, HashMap<String, String>())
            // getFrameAtTime wants microseconds, so 2500 ms becomes 2,500,000; the early return on
            // a null frame still runs finally and releases the retriever.
            val bitmap = retriever.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            Log.e("ScreenShot", "no frame of $videoUrl: $e")
        } finally {
            retriever.release()
        }
    }
}
