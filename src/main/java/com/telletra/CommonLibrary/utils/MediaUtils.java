/*
 * A single shared helper that reads one video at a time: setSource opens a retriever on the given
 * path and caches its duration, and decodeFrame and getFileLength then read that shared state.
 * Calls must follow that order, because before any setSource both return null, and a later
 * setSource replaces the video for every caller.
 */
package com.telletra.CommonLibrary.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * 视频处理工具类
 */
public class MediaUtils {

    private static MediaUtils mediaUtils;
    private MediaMetadataRetriever retriever;
    private String fileLength;

    private MediaUtils() {
    }

    public static MediaUtils getInstance() {
        if (mediaUtils == null) {
            mediaUtils = new MediaUtils();
        }
        return mediaUtils;
    }

    /**
     * 设置视频文件源
     *
     * @param dataSource 视频文件源
     */
    public void setSource(String dataSource) {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(dataSource, new HashMap<String, String>());
        // The duration arrives as a string of milliseconds, or null when the file has no such
        // entry.
        fileLength = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /**
     * 获取某一帧的缩略图
     *
     * @param whichSecond 时间点，单位：毫秒
     * @return Bitmap
     */
    public Bitmap decodeFrame(long whichSecond) {
        if (retriever == null) {
            return null;
        }
        // Takes milliseconds but the retriever expects microseconds, so 2500 ms becomes 2500000;
        // OPTION_CLOSEST picks the frame nearest that time rather than only a key frame, and null
        // comes back when no frame can be read.
        Bitmap bitmap = retriever.getFrameAtTime(whichSecond * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    /**
     * 获取视频文件总时长
     *
     * @return 视频总长度，单位：毫秒
     */
    public String getFileLength() {
        return fileLength;
    }
}
