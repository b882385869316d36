/*
 * Downloads an APK from a URL passed in the start intent, shows progress in a notification and, on
 * success, opens the package installer. onStart reads the extras, builds the notification and
 * starts UpdateThread. The background step calls downloadUpdateFile, which picks a storage place
 * through MemoryAvailable and createFile, streams the body into updateFile and posts progress
 * events over EventBus. onPostExecute turns the result code into a finished or failed notification
 * and stops the service. The fields are shared state between these steps, so onStart must fill
 * appUrl, appName and versionName before the task reads them.
 */
package com.telletra.CommonLibrary.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.AsyncTask
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.inter.AppService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.MemoryStatusUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

//更新服务
class UpdateService : Service() {

    /**
     * Filled by the ARouter injection in onCreate. Its applicationId is needed when the finished
     * file is turned into a URI for the installer.
     */
    @JvmField
    var appService: AppService? = null

    private var appUrl: String? = null
    private var appName: String? = null
    private var versionName: String? = null
    /**
     * Chooses which EventBus events carry progress and failure messages: the home-screen ones when
     * true, the settings ones otherwise.
     */
    private var isFromHome: Boolean = false

    // 下载到的临时文件存放地址
    private var updateDir: File? = null
    // 临时文件
    private var updateFile: File? = null

    /**
     * Kept as a field so the finally block in downloadUpdateFile can close it whichever path the
     * download took.
     */
    private var fos: FileOutputStream? = null

    // 更新通知
    private var updateNotification: Notification? = null
    // 点击安装后的intent
    private var updatePendingIntent: PendingIntent? = null
    private var updateIntent: Intent? = null

    override fun onCreate() {
        super.onCreate()
        // Must run before a download completes, because onPostExecute dereferences appService with
        // !!.
        ARouter.getInstance().inject(this)
    }

    /**
     * Runs for each start request, so a second start rebuilds the notification and begins another
     * download that writes into the same fields.
     */
    override fun onStart(intent: Intent, startId: Int) {
        super.onStart(intent, startId)
        try {
            isFromHome = intent.getBooleanExtra("isFromHome", false)
            appName = intent.getStringExtra("appname")
            appUrl = intent.getStringExtra("appurl")
            versionName = intent.getStringExtra("versionName")
            //通知更新提示
            updateNotification = Notification()
            updateNotification?.icon = R.drawable.ic_launcher
            updateNotification?.tickerText = "正在下载 $appName" + "V$versionName"
            updateNotification?.`when` = System.currentTimeMillis()
            //添加点击事件
            updateIntent = Intent(this, BaseApplication::class.java)
            // Until the download completes, this intent is the tap target; onPostExecute replaces
            // it with the install intent.
            updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent!!, 0)
            updateNotification?.contentIntent = updatePendingIntent
            //下载监听,先取消监听再设置
            updateNotification?.contentIntent?.cancel()
            //通知中显示下载进度
            updateNotification?.contentView = RemoteViews(packageName, R.layout.common_download_notification)
            updateNotification?.contentView?.setTextViewText(R.id.download_notice_name_tv, "$appName" + "V$versionName 正在下载")
            updateNotification?.contentView?.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)")
            // Shows the notification at once, before any bytes arrive.
            postNotification()
            //开启新的线程下载
            UpdateThread().execute()
        } catch (e: NullPointerException) {
            // Only a NullPointerException is caught here; in that case no download starts and the
            // user gets a toast asking to retry.
            e.printStackTrace()
            ToastUtils.showToast("更新版本出错，请重试一次")
        }

    }

    /**
     * Runs on the AsyncTask worker thread and returns one of the DOWNLOAD_ codes. It fetches the
     * URL synchronously with a 3-second connect timeout, checks free space through MemoryAvailable
     * (which also creates updateFile), then copies the body in 4 KB chunks and posts a progress
     * event after every chunk. Any exception returns DOWNLOAD_FAIL.
     */
    private fun downloadUpdateFile(downloadUrl: String?): Int {
        var `is`: InputStream? = null
        var ret = DOWNLOAD_FAIL

        try {
            var downSize: Long = 0

            val url = URL(downloadUrl)
            val response = OkHttpClient().newBuilder().connectTimeout(3, TimeUnit.SECONDS).build()
                    .newCall(Request.Builder().url(url).build()).execute()

            // 非200时总大小记为-1，仍继续尝试下载
            val allSize: Long = (if (response.code() == 200) {
                // contentLength is -1 when the server sends no length, so allSize can be -1 even
                // on a 200 response.
                response.body()!!.contentLength().toInt()
            } else {
                -1
            }).toLong()

            // With allSize at -1, the space check asks for 1048575 bytes.
            if (MemoryAvailable(allSize)) {
                `is` = response.body()!!.byteStream()
                if (`is` != null) {
                    fos = FileOutputStream(updateFile!!, false)
                    val buf = ByteArray(1024 * 4)
                    do {
                        val numread = `is`!!.read(buf)
                        // read returns -1 at end of stream; a zero-length read also ends the loop.
                        if (numread <= 0) {
                            break
                        }
                        fos!!.write(buf, 0, numread)
                        downSize += numread.toLong()
                        if (isFromHome) {
                            // Each event carries bytes so far, the total and the getMsgSpeed text;
                            // 2048 of 1048576 bytes gives "2.0KB/1.0MB ".
                            val update = EventUtils.onClickHomeUpdate(downSize,
                                    allSize, getMsgSpeed(downSize, allSize))
                            EventBus.getDefault().post(update)
                        } else {
                            EventBus.getDefault().post(EventUtils.onClickSettingUpdate(downSize, allSize,
                                    getMsgSpeed(downSize, allSize)))
                        }
                    } while (true)

                    fos!!.flush()
                    // Accepts completion when the bytes written do not exceed the announced
                    // length, or when a 200 response gave no length. A non-200 response leaves
                    // allSize at -1, so the result stays DOWNLOAD_FAIL.
                    if (allSize >= downSize || (allSize < 0 && response.code() == 200)) {
                        ret = DOWNLOAD_COMPLETE
                    }
                }
                // If the body stream was null, ret is still DOWNLOAD_FAIL.
                return ret
            } else {
                return DOWNLOAD_NOMEMORY
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ret
        } finally {
            try {
                // Errors while closing are only logged and do not change the returned code.
                fos?.close()
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Adds a 1 MB margin to the expected size. It prefers external storage when that is available
     * and falls back to internal storage, and the side it picks decides where createFile puts
     * updateFile. For a 10 MB APK, needSize is 11534336 bytes. If neither side has more than that,
     * it returns false and creates no file.
     */
    private fun MemoryAvailable(fileSize: Long): Boolean {
        val needSize = fileSize + 1024 * 1024
        val memoryAvailable = MemoryStatusUtils.externalMemoryAvailable()
        return if (memoryAvailable) {
            if (MemoryStatusUtils.getAvailableExternalMemorySize() > needSize) {
                createFile(true)
                true
            } else if (MemoryStatusUtils.getAvailableInternalMemorySize() > needSize) {
                createFile(false)
                true
            } else {
                false
            }
        } else {
            if (MemoryStatusUtils.getAvailableInternalMemorySize() > needSize) {
                createFile(false)
                true
            } else {
                false
            }
        }
    }

    /**
     * Sets updateFile to appName + "V" + versionName + ".apk" inside the chosen directory,
     * creating the directory if needed. Any earlier file is deleted and created again, so each
     * download starts empty. Creation errors are only logged.
     */
    private fun createFile(sd_available: Boolean) {
        if (sd_available) {
            updateDir = File(BaseApplication.instance!!.getExternalCacheDir(), "MyTempZiZhao")
        } else {
            updateDir = filesDir
        }
        updateFile = File(updateDir!!.path, appName + "V$versionName" + ".apk")

        if (!updateDir!!.exists()) {
            updateDir!!.mkdirs()
        }
        if (!updateFile!!.exists()) {
            try {
                updateFile!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            updateFile!!.delete()
            try {
                updateFile!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows (or updates) the download notification; from Android 8 it goes through a channel.
     */
    private fun postNotification() {
        // Returns without doing anything if no notification has been built yet.
        var notification = updateNotification ?: return
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose ID already exists does not add a second one, so this can
            // run on every post.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW))
            // recoverBuilder rebuilds from the legacy fields and adds the channel. The result is a
            // new object, so the updateNotification field keeps no channel.
            notification = Notification.Builder.recoverBuilder(this, notification).setChannelId(CHANNEL_ID).build()
        }
        // The fixed NOTIFICATION_ID makes every call replace the same notification.
        manager.notify(NOTIFICATION_ID, notification)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * An inner class, so it reads and writes the service's fields. downloadUpdateFile runs off the
     * main thread, and the result is handled on the main thread.
     */
    inner class UpdateThread : AsyncTask<Void, Void, Int>() {

        override fun doInBackground(vararg params: Void): Int? {
            return downloadUpdateFile(appUrl)
        }

        override fun onPostExecute(result: Int) {
            super.onPostExecute(result)

            if (result == DOWNLOAD_COMPLETE) {
                Log.d("update", "下载成功")
                //修改权限
                val command = "chmod 644 " + updateFile!!.path
                try {
                    Runtime.getRuntime().exec(command)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // AppUtil gets the file together with appService's applicationId to build the URI
                // passed to the installer.
                val uri = AppUtil.getUriForFile(this@UpdateService, updateFile, appService!!.applicationId)
                val installIntent = Intent(Intent.ACTION_VIEW)
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive")
                // From now on, tapping the notification also opens the installer; the
                // startActivity call below opens it directly.
                updatePendingIntent = PendingIntent.getActivity(this@UpdateService, 0, installIntent, 0)
                updateNotification?.contentIntent = updatePendingIntent
                updateNotification?.contentView?.setTextViewText(R.id.download_notice_speed_tv, getString(R.string.update_notice_finish))
                updateNotification?.contentView?.setTextViewText(R.id.download_notice_name_tv, "$appName" + "V$versionName")
                updateNotification?.tickerText = "$appName" + "V" + versionName + "下载完成"
                updateNotification?.`when` = System.currentTimeMillis()
                updateNotification!!.defaults = Notification.DEFAULT_SOUND
                // FLAG_AUTO_CANCEL removes the notification once it is tapped.
                updateNotification!!.flags = updateNotification!!.flags or Notification.FLAG_AUTO_CANCEL
                postNotification()
                startActivity(installIntent)
                // Ends the service after the install screen is launched; the notification stays.
                stopSelf()
            } else if (result == DOWNLOAD_NOMEMORY) {
                updateNotification?.tickerText = "$appName" + "V" + versionName + "下载失败"
                updateNotification?.`when` = System.currentTimeMillis()
                updateNotification?.contentView?.setTextViewText(R.id.download_notice_speed_tv, getString(R.string.update_notice_nomemory))
                updateNotification!!.flags = updateNotification!!.flags or Notification.FLAG_AUTO_CANCEL
                updateNotification!!.defaults = Notification.DEFAULT_SOUND
                postNotification()
                stopSelf()
                if (isFromHome) {
                    EventBus.getDefault().post(EventUtils.onHomeShowUpdateMessage("内存不足，下载失败！"))
                } else {
                    EventBus.getDefault().post(EventUtils.onShowUpdateMessage("内存不足，下载失败！"))
                }
            } else if (result == DOWNLOAD_FAIL) {
                updateNotification?.tickerText = "$appName" + "V" + versionName + "下载失败"
                updateNotification?.`when` = System.currentTimeMillis()
                updateNotification?.contentView?.setTextViewText(R.id.download_notice_speed_tv, getString(R.string.update_notice_error))
                updateNotification!!.flags = updateNotification!!.flags or Notification.FLAG_AUTO_CANCEL
                updateNotification!!.defaults = Notification.DEFAULT_SOUND
                postNotification()
                stopSelf()
                if (isFromHome) {
                    EventBus.getDefault().post(EventUtils.onHomeShowUpdateMessage("下载失败!"))
                } else {
                    EventBus.getDefault().post(EventUtils.onShowUpdateMessage("下载失败!"))
                }
            }
        }
    }

    companion object {

        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "update"

        /**
         * Codes returned by downloadUpdateFile and checked in onPostExecute; any other value
         * leaves the notification unchanged.
         */
        private const val DOWNLOAD_COMPLETE = 1  //下载完毕
        private const val DOWNLOAD_NOMEMORY = -1  //内存不够
        private const val DOWNLOAD_FAIL = -2  //下载失败

        //----------------msg speed-----------//
        private const val SIZE_BT = 1024f
        /**
         * Each constant is the exclusive upper bound of a unit range in getSize: below 1024 shows
         * B, below 1048576 shows KB, below 1073741824 shows MB.
         */
        private const val SIZE_KB = 1024f * 1024
        private const val SIZE_MB = 1024f * 1024 * 1024

        @Throws(IOException::class)
        private fun getStringFromInputStream(`in`: InputStream): String {
            val bos = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            do {
                val count = `in`.read(buffer)
                if (count == -1) {
                    break
                }
                bos.write(buffer, 0, count)
            } while (true)

            `in`.close()

            val ret = bos.toString()

            bos.close()

            return ret
        }

        //----------- 下载进度--------------//
        fun getMsgSpeed(downSize: Long, allSize: Long): String {
            val buf = StringBuffer()
            buf.append(getSize(downSize)).append("/").append(getSize(allSize)).append(" ")
            return buf.toString()
        }

        /**
         * Rounds to one decimal place by multiplying by 10 before Math.round: 1536 bytes gives
         * round(15.0) = 15, shown as "1.5KB". Negative sizes and sizes of 1 GB or more match no
         * range and fall through to the last return.
         */
        fun getSize(size: Long): String {
            if (size >= 0 && size.toFloat() < SIZE_BT) {
                val tmp = Math.round(size.toFloat() * 10).toDouble()
                return (tmp / 10).toString() + "B"
            }
            if (size.toFloat() >= SIZE_BT && size.toFloat() < SIZE_KB) {
                val tmp = Math.round(size / SIZE_BT * 10).toDouble()
                return (tmp / 10).toString() + "KB"
            }
            if (size.toFloat() >= SIZE_KB && size.toFloat() < SIZE_MB) {
                val tmp = Math.round(size / SIZE_KB * 10).toDouble()
                return (tmp / 10).toString() + "MB"
            }
            return ""
        }

        // 百分比
        fun getPercentSize(downSize: Long, allSize: Long): String {
            if (allSize != 0L) {
                val df = DecimalFormat("0.0")
                return "(" + df.format(downSize.toDouble() / allSize * 100) + "%)"
            } else {
                return "(" + 0.0 + "%)"
            }
        }

    }

}
