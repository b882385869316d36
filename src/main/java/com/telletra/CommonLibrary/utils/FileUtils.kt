package com.telletra.CommonLibrary.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.File

/**
 * Description: 文件工具类
 */
object FileUtils {

    /** Whether external storage is mounted and writable. */
    fun isSDCardAvailable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /** Creates the folder and its parents when missing. */
    fun createDirs(dirPath: String) {
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    /**
     * The file behind a file:// or content:// uri (a picked image), or null when it has no path.
     */
    fun uri2File(uri: Uri?, context: Context): File? {
        if (uri == null) {
            return null
        }
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path?.let { File(it) }
        }
        // use closes the cursor on every exit; a null cursor, no rows, no DATA column or a null
        // DATA value all end in null.
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index >= 0) {
                    return cursor.getString(index)?.let { File(it) }
                }
            }
        }
        return null
    }
}
