/*
 * Reports free space in bytes, for external storage when it is mounted and for the internal data
 * directory, by multiplying free blocks by block size as StatFs gives them.
 */
package com.telletra.CommonLibrary.utils;

import android.os.Environment;
import android.os.StatFs;

import com.telletra.CommonLibrary.base.BaseApplication;

import java.io.File;

public class MemoryStatusUtils {

    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            // Reads BaseApplication.instance, so the application must already exist; the volume
            // holding its external cache directory is the one measured.
            File path = BaseApplication.instance.getExternalCacheDir();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both factors are long, so 1000000 blocks of 4096 bytes gives 4096000000 without int
            // overflow.
            return availableBlocks * blockSize;
        } else {
            // -1 marks storage that is not mounted, which callers can tell apart from a full
            // volume that returns 0.
            return -1L;
        }
    }

    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }
}
