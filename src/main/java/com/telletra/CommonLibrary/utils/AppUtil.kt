/*
 * A static helper collection for an Android app: request header signing, input checks, date and
 * time formatting, view animations, status bar styling and intents for the camera and phone
 * dialer. Signed requests follow one order: getParamMap builds the business parameters,
 * getSignTreeMap adds a timestamp, and getHeadMap copies that timestamp and hashes the whole
 * sorted map through getAppSign and md5. Resource, screen and dp helpers all read
 * BaseApplication.instance, which must be set before they run. The only mutable shared state is
 * lastClickTime, guarded by the synchronized isDoubleClick.
 */
package com.telletra.CommonLibrary.utils

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.pelvilio.library.core.kotlin.ktx.getMonth
import com.pelvilio.library.core.kotlin.ktx.getYear
import com.telletra.CommonLibrary.base.BaseApplication

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

class AppUtil {
    companion object {

        /**
         * Millisecond time of the latest isDoubleClick call, shared by every caller in the
         * process; it starts at 0, so the first call is never reported as a double click.
         */
        var lastClickTime: Long = 0


        // 设置双击的间隔时间（毫秒），小于该时间的双击操作将被忽略
        const val SPACE_TIME = 500


        /**
         * 获取版本名
         * @param context
         * @return
         */
        fun getVersionName(context: Context): String? {
            // Stays "" when the package lookup fails; it can still be null if the package declares
            // no versionName.
            var versionName: String? = ""
            try {
                // ---get the package info---
                val pm: PackageManager = context.getPackageManager()
                val pi: PackageInfo = pm.getPackageInfo(context.getPackageName(), 0)
                versionName = pi.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionName
        }

        /**
         * 获取 Resources 对象
         */
        val resources: Resources
            get() {
                // Throws NullPointerException through !! if BaseApplication.instance has not been
                // set yet.
                val appContext = BaseApplication.instance
                return appContext!!.getResources()
            }

        /**
         * 获取 String[]
         *
         * @param resId 资源数组 Id
         * @return String[]
         */
        fun getStringArray(resId: Int): Array<String> {
            // Resolved against the application Resources, so configuration-specific arrays follow
            // the application context rather than any activity.
            return resources.getStringArray(resId)
        }

        /**
         * 获取请求头map
         *
         * @return TreeMap
         */
        fun getHeadMap(
            token: String,
            phone: String,
            studentId: String,
            treeMap: TreeMap<String, String>
        ): TreeMap<String, String> {
            // TreeMap keeps the header keys sorted by name; the result holds fixed source and
            // platform values plus the caller's identity fields.
            val headMap: TreeMap<String, String> = TreeMap<String, String>()
            headMap["source"] = "Android"
            headMap["token"] = "" + token
            headMap["phone"] = "" + phone
            headMap["studentId"] = "" + studentId
            // Must be the same map that is signed below, so the header timestamp matches the
            // signed one; if the map has no timestamp key, the header holds the text "null".
            headMap["timestamp"] = treeMap["timestamp"] + ""
            // getAppSign returns null for an empty map, and toString on null gives "null", so the
            // header then carries that text as the sign.
            headMap["sign"] = getAppSign(treeMap).toString() + ""
            headMap["platform"] = "1"
            return headMap
        }

        /**
         * 特殊请求参数加密
         *
         * @return String
         */
        fun getAppSign(map: TreeMap<String, String>): String? {
            // An empty map has nothing to sign and yields null.
            if (map.size == 0) {
                return null
            }
            val sb = StringBuilder()
            // TreeMap iterates in ascending key order, so the signed string does not depend on
            // insertion order; for {b=2, a=1} the builder holds "&a=1&b=2".
            for ((key, value) in map) {
                sb.append("&").append(key).append("=").append(value)
            }
            var signParams: String? = sb.toString()
            if (StringUtils.isTrimEmpty(signParams) || signParams!!.length == 0) {
                return md5(signParams!!)
            }
            // Drops the leading "&", so the example above is hashed as "a=1&b=2".
            signParams = signParams.substring(1)
            return md5(signParams)
        }

        /**
         * md5加密算法
         *
         * @param encryptStr
         * @return hex md5 string
         */
        fun md5(encryptStr: String): String {
            try {

                // Create MD5 Hash
                val digest = MessageDigest
                    .getInstance("MD5")
                // Uses the platform default charset to turn the text into bytes, so non-ASCII
                // values hash according to that charset.
                digest.update(encryptStr.toByteArray())
                val messageDigest = digest.digest()

                // Create Hex String
                val bigInt = BigInteger(1, messageDigest)
                var md5 = bigInt.toString(16)
                // BigInteger drops leading zero nibbles; a digest starting with byte 0x0a prints
                // as 31 hex digits, and this loop pads it back to 32.
                while (md5.length < 32) md5 = "0$md5"
                return md5
            } catch (e: Exception) {
                // MD5 is a standard JDK algorithm, so failures here surface as unchecked
                // exceptions instead of a checked result.
                throw RuntimeException(e)
            }
        }

        /**
         * 请求参数
         *
         * @param isNeedPhone 请求是否需要传 phone
         * @return TreeMap
         */
        fun getParamMap(isNeedPhone: Boolean, phone: String): TreeMap<String, String> {
            val paramMap: TreeMap<String, String> = TreeMap<String, String>()
            // Without phone the map is empty, and getSignTreeMap then adds only the timestamp.
            if (isNeedPhone) {
                paramMap.put("phone", "" + phone)
            }
            return paramMap
        }

        /**
         * 请求参数（已包含时间戳）
         *
         * @param paramMap 请求参数
         * @return TreeMap
         */
        fun getSignTreeMap(
            paramMap: TreeMap<String, String>
        ): TreeMap<String, String> {
            val treeMap: TreeMap<String, String> = TreeMap<String, String>()
            // The timestamp is in milliseconds; it is put first, so a "timestamp" key in paramMap
            // overwrites it.
            treeMap.put("timestamp", "" + System.currentTimeMillis())
            for ((key, value) in paramMap) {
                treeMap.put(key, value)
            }
            return treeMap
        }


        /**
         * Returns the integer versionCode, or 0 when the package lookup fails.
         */
        fun getLocalVersion(context: Context): Int {
            var localVersion = 0
            try {
                val packageInfo: PackageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                localVersion = packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return localVersion
        }


        /**
         * 判断是否是数字
         *
         * @param str
         * @return
         */
        fun isNumeric(str: String?): Boolean {
            // The pattern accepts only ASCII digits 0 to 9, with no sign, decimal point or spaces,
            // so "12" passes and "-1" or "1.5" fail.
            val pattern = Pattern.compile("[0-9]*")
            // "[0-9]*" would match an empty string, so null and "" are rejected here first.
            if (TextUtils.isEmpty(str) || !pattern.matcher(str).matches()) {
                return false
            }
            return true
        }

        /**
         * 获取 Uri
         *
         * @param context       Context
         * @param file          File
         * @param applicationId applicationId
         * @return Uri
         */
        @JvmStatic
        fun getUriForFile(
            context: Context?,
            file: File?,
            applicationId: String
        ): Uri {
            // Null context or file fails fast with NullPointerException instead of building a
            // broken Uri.
            if (context == null || file == null) {
                throw NullPointerException()
            }
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is applicationId + ".fileProvider"; it must match a provider
                // declared in the manifest, or FileProvider throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(
                    context.applicationContext,
                    applicationId + ".fileProvider", file
                )
            } else {
                uri = Uri.fromFile(file)
            }
            return uri
        }

        /**
         * 双击事件间隔时间
         *
         * @return
         */
        @Synchronized
        fun isDoubleClick(): Boolean {
            // Compares with <=, so two calls exactly 500 ms apart still count as a double click;
            // the time is stored on every call, including ignored ones.
            val currentTime = System.currentTimeMillis()
            // 判断是否在两次点击的间隔小于指定值
            val isClick2 = currentTime - lastClickTime <= SPACE_TIME
            // 更新最后一次点击的时间
            lastClickTime = currentTime
            return isClick2
        }

        /**
         * 设置Edittext光标位置到文字的最后方
         *
         * @param editText
         */
        fun setEditTextCursorLocation(editText: EditText) {
            // Moves the cursor to the end by collapsing the selection to the text length; only
            // Spannable text, which EditText normally holds, is changed.
            try {
                val text: CharSequence? = editText.text
                if (text is Spannable) {
                    val spanText: Spannable = text as Spannable
                    Selection.setSelection(spanText, text!!.length)
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }

        /**
         * 判断输入框是否为空
         *
         * @param str
         * @return boolean
         */
        fun isEmpty(str: String?): Boolean {
            // Characters up to ' ' are trimmed, then the result is compared with "" and "null"
            // ignoring case, so "  NULL " also counts as empty.
            return str == null || "".equals(
                str.trim { it <= ' ' }, ignoreCase = true
            ) || "null".equals(
                str.trim { it <= ' ' }, ignoreCase = true
            )
        }

        /**
         * 校验手机号码
         *
         * @param mobiles
         * @return
         */
        fun isMobileNO(mobiles: String?): Boolean {
            // Accepts exactly 11 digits: a 1, a second digit from 3 to 9 and eight more digits,
            // such as "13812345678"; a 10-digit or "12"-prefixed number fails.
            return Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")
                .matcher(mobiles).matches()
        }

        /**
         * 校验密码
         */
        fun formatpsd(psd: String): Boolean {
            // Checks only the length, 6 to 18 inclusive, not which characters are used.
            return psd.length >= 6 && psd.length <= 18
        }


        /**
         * 淡入到View，属性动画
         */
        fun propetyAnim(iv: ImageView) {
            // Animates the "alpha" property from 0 to 1 through evenly spaced keyframes.
            val oa: ObjectAnimator = ObjectAnimator.ofFloat(
                iv, "alpha",
                0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f
            )
            oa.duration = 300
            oa.repeatCount = 0
            oa.start()
            // Set right after start so the view is shown while it fades in, not only once the
            // animation ends.
            iv.visibility = View.VISIBLE
            oa.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    iv.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }


        /**
         * 慢慢淘汰背景动画
         *
         * @param iv 动画背景
         */
        fun propetyAnim2(iv: ImageView) {
            // Fades the view from fully opaque to transparent; the listener below then removes it
            // from layout.
            val oa: ObjectAnimator = ObjectAnimator.ofFloat(
                iv, "alpha",
                1.0f, 0.9f, 0.7f, 0.5f, 0.2f, 0.0f
            )
            oa.duration = 300
            oa.repeatCount = 0
            oa.start()
            oa.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // GONE frees the view's layout space once it is invisible; alpha stays at 0,
                    // so showing it again needs a fade-in such as propetyAnim.
                    iv.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        /**
         * 向上 180度旋转
         */
        fun rotateUp(imageView: ImageView) {
            // Pivot is the view centre taken from width and height at call time; before layout
            // both are 0 and the rotation turns around the top-left corner.
            val rotate: RotateAnimation =
                RotateAnimation(180f, 0f, (imageView.width / 2).toFloat(), (
                        imageView.height / 2).toFloat())
            rotate.setDuration(300)
            // fillAfter keeps the final angle; rotateUp returns from 180 to 0 and rotateDown goes
            // from 0 to 180, so alternating them flips an arrow back and forth.
            rotate.setFillAfter(true)
            imageView.startAnimation(rotate)
        }

        /**
         * 向下 180度旋转
         */
        fun rotateDown(imageView: ImageView) {
            // Mirror of rotateUp, ending turned 180 degrees.
            val rotate: RotateAnimation =
                RotateAnimation(0f, 180f, (imageView.width / 2).toFloat(), (
                        imageView.height / 2).toFloat())
            rotate.setDuration(300)
            rotate.setFillAfter(true)
            imageView.startAnimation(rotate)
        }

        /**
         * Shrinks the view's height from its current value to 0 over 250 ms, then hides it.
         */
        fun animateClose(view: View) {
            val origHeight: Int = view.height //获取view的高度
            val animator: ValueAnimator = createDropAnimator(view, origHeight, 0) //设置高度变化
            animator.duration = 250
            animator.addListener(object : Animator.AnimatorListener { //动画变化监听
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The layout height is left at 0 after this, so a view opened again must have
                    // its height reset as well as its visibility.
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }

        fun createDropAnimator(
            v: View,
            start: Int,
            end: Int
        ): ValueAnimator {
            // The animator produces every integer from start to end; createDropAnimator only
            // builds it, and the caller sets duration and starts it.
            val animator: ValueAnimator = ValueAnimator.ofInt(start, end)
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // 按动画当前值更新 view 的高度
                    val value = animation.animatedValue as Int
                    val layoutParams = v.layoutParams
                    layoutParams.height = value
                    // Assigning layoutParams back makes the view request a new layout, so each
                    // frame's height takes effect.
                    v.layoutParams = layoutParams
                }
            })
            return animator
        }


        /**
         * 获取 分辨率 宽
         *
         * @return 宽
         */
        fun getScreenWidth(): Int {
            // The metrics object is filled but not read; the value returned comes from
            // Display.width.
            val displayMetrics = DisplayMetrics()
            val windowManager =
                BaseApplication.instance!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val display = windowManager.defaultDisplay
            return display.width
        }

        /**
         * 获取 分辨率 高
         *
         * @return 高
         */
        fun getScreenHeight(): Int {
            val displayMetrics = DisplayMetrics()
            val windowManager =
                BaseApplication.instance!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val display = windowManager.defaultDisplay
            // Like getScreenWidth, the height comes from Display itself, not from displayMetrics.
            return display.height
        }

        fun getHMS(timetemp: Long): String? {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timetemp
            // 24-hour "HH:mm" in the default time zone, so the same timestamp can print
            // differently on devices in other zones.
            val sdf = SimpleDateFormat("HH:mm")
            val nowDate = calendar.getTime()
            return sdf.format(nowDate)
        }

        /**
         * @param startDate 2020-08-07
         * @return 2020年8月7日
         */
        fun getFormatData(startDate: String?): String {
            var startData = ""
            if (TextUtils.isEmpty(startDate)) {
                return startData
            }
            val split: Array<String?> =
                startDate!!.split("-".toRegex()).toTypedArray()
            // Input with fewer than three "-" parts returns ""; extra parts are ignored.
            if (split.size >= 3) {
                var month = split[1]
                // Only a two-character part with a leading zero is trimmed, so "08" becomes "8",
                // while "2020-08-07 10:00" keeps "07 10:00" as the day.
                if (month!!.startsWith("0") && month.length == 2) {
                    month = month.substring(1, 2)
                }
                var day = split[2]
                if (day!!.startsWith("0") && day.length == 2) {
                    day = day.substring(1, 2)
                }
                // For "2020-08-07" this builds "2020年8月7日".
                startData =
                    split[0].toString() + "年" + month + "月" + day + "日"
            }
            return startData
        }


        fun getFormatDataMonthAndDay(startDate: String?): String {
            var startData = ""
            if (TextUtils.isEmpty(startDate)) {
                return startData
            }
            val split: Array<String?> =
                startDate!!.split("-".toRegex()).toTypedArray()
            // Same parsing as getFormatData, without the year: "2020-08-07" gives "8月7日".
            if (split.size >= 3) {
                var month = split[1]
                if (month!!.startsWith("0") && month.length == 2) {
                    month = month.substring(1, 2)
                }
                var day = split[2]
                if (day!!.startsWith("0") && day.length == 2) {
                    day = day.substring(1, 2)
                }
                startData = "${month}月${day}日"
            }
            return startData
        }

        /**
         * 启动淡出动画
         */
        fun startAlphaAnimation(
            view: View,
            activity: Activity,
            listener: OnAnimationEndListener?
        ) {
            // One-second fade-out; fillAfter keeps the view transparent after the animation ends.
            val alphaAnimation: Animation = AlphaAnimation(1.0f, 0.0f)
            alphaAnimation.duration = 1000
            alphaAnimation.fillAfter = true
            view.startAnimation(alphaAnimation)
            alphaAnimation.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        // The view is hidden before the listener runs, so the callback sees it
                        // already GONE; a null listener just skips the callback.
                        view.visibility = View.GONE
                        activity.runOnUiThread { listener?.animationEnd() }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                }
            )
        }


        /**
         * 将时间字符串转时间戳
         *
         * @param date_str
         * @param format
         * @return
         */
        fun date2TimeStamp(date_str: String?, format: String?): Long {
            try {
                val sdf = SimpleDateFormat(format)
                // Returns seconds, not milliseconds; "2020-08-07" with "yyyy-MM-dd" gives local
                // midnight of that day divided by 1000.
                return sdf.parse(date_str).getTime() / 1000
            } catch (e: Exception) {
                // Any failure, including a null format, an unparseable date or a pattern mismatch,
                // ends with 0 being returned.
                e.printStackTrace()
            }
            return 0
        }

        /**
         * 时间戳转 时分秒
         *
         * @param second 时间戳
         * @return 00：00：00
         */
        fun secondToMyTime(second: Long): String? {
            // Example: 3725 gives hours 1, minutes 2, seconds 5; hours above 99 print with all
            // their digits.
            val hours = second / 3600 //转换小时
            val minutes = (second % 3600 / 60 //转换分钟
                    )
            val seconds = second % 3600 % 60 //转换秒
            val hou = if (hours >= 10) hours.toString() + "" else "0$hours"
            val min = if (minutes >= 10) minutes.toString() + "" else "0$minutes"
            val sec = if (seconds >= 10) seconds.toString() + "" else "0$seconds"

            // Hours are shown only when non-zero, so 3725 gives "01:02:05" and 125 gives "02:05".
            return if (hours == 0L) "$min:$sec" else "$hou:$min:$sec"
        }

        /**
         * 设置前面字段颜色
         *
         * @param text   文字 内容
         * @param textView      设置文本
         * @param firstEndIndex  结束下标
         * @param firstColor  设置颜色
         * @param secondColor  设置颜色
         */
        fun setTextStyle(
            text: String,
            textView: TextView,
            firstEndIndex: Int,
            firstColor: Int,
            secondColor: Int
        ) {
            // Characters before firstEndIndex get firstColor and the rest get secondColor;
            // firstEndIndex must lie between 0 and text.length or setSpan throws.
            val str: SpannableStringBuilder = SpannableStringBuilder(text)
            // SPAN_EXCLUSIVE_INCLUSIVE extends the span to text typed at its end, so later edits
            // at the boundary keep the first color.
            str.setSpan(
                ForegroundColorSpan(firstColor),
                0,
                firstEndIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            str.setSpan(
                ForegroundColorSpan(secondColor),
                firstEndIndex,
                text.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            textView.setText(str)
        }


        /**
         * 打开相机，参数注意修改
         *
         * @param activity 当前activity
         * @param file     当前图片文件容器
         */
        fun startActionCapture(
            activity: Activity?,
            file: File?,
            requestCode: Int,
            applicationId: String?
        ) {
            // A missing activity silently skips the capture; a null applicationId throws through
            // !! below.
            if (activity == null) {
                return
            }
            val intent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            //为兼容7.0的文件共享会抛出FileUriExposedException异常(进程间通信) 改为使用ContentProvider
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file, applicationId!!))
            intent.data
            // Every activity that can handle the capture intent is granted read and write access
            // to the content Uri, so the chosen camera app can write the photo into the file.
            val saveablePkgInfoList = activity.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (pkgInf in saveablePkgInfoList) {
                activity.grantUriPermission(
                    pkgInf.activityInfo.packageName,
                    getUriForFile(activity, file, applicationId),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            // The photo is written to the given file; the caller learns the outcome in
            // onActivityResult with this requestCode.
            activity.startActivityForResult(intent, requestCode)
        }


        /**
         * 获取日历每月最大天数
         *
         * @param year
         * @param month
         * @return
         */
        fun getMonthOfDay(year: Int, month: Int): Int {
            var day = 0
            var run = true
            // Gregorian leap rule: 2000 and 2024 are leap years, 1900 is not.
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                run = true
            } else {
                run = false
            }
            // Months are 1-based, from 1 for January to 12 for December; any other value returns
            // 0.
            when (month) {
                1, 3, 5, 7, 8, 10, 12 -> return 31
                4, 6, 9, 11 -> return 30
                2 -> if (run) {
                    day = 29
                } else {
                    day = 28
                }
                else -> return 0
            }
            return day
        }


        /**
         * 获取格式化的时间 格式为  00:00
         *
         * @param time String
         * @return String
         */
        fun getFormatTime(time: String?): String {
            var timeFormat: String = ""
            if (isEmpty(time)) {
                return timeFormat
            } else {
                if (time!!.length >= 16) {
                    // For "2020-08-07 10:30:00" this takes characters 11 to 15, "10:30"; input
                    // shorter than 16 characters returns "".
                    timeFormat = time.substring(11, 16)
                }
            }
            return timeFormat
        }

        /**
         * 获取格式化的时间 格式为  MM-dd HH:mm
         *
         * @param time String
         * @return String
         */
        fun getFormatTime2(time: String?): String {
            var timeFormat: String = ""
            if (isEmpty(time)) {
                return timeFormat
            } else {
                if (time!!.length >= 16) {
                    // For "2020-08-07 10:30:00" this gives "08-07 10:30".
                    timeFormat = time.substring(5, 16)
                }
            }
            return timeFormat
        }

        /**
         * 设置状态栏颜色
         *
         * @param activity          Activity
         * @param color             颜色
         * @param isDarkStatusBar 是否设置状态栏字体灰黑色 true灰黑 false白色
         */
        fun setStatusBarColor(
            activity: Activity,
            color: Int,
            isDarkStatusBar: Boolean
        ) {
            // Below Android 6.0 nothing is changed, since the light status bar flag needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val window: Window = activity.getWindow()
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val option: Int
                if (isDarkStatusBar) {
                    // Layout flags let content draw under the status bar; LIGHT_STATUS_BAR turns
                    // the icons dark for light backgrounds.
                    option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                } else {
                    option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }
                window.getDecorView().setSystemUiVisibility(option)
                window.getDecorView()
                    .setSystemUiVisibility(option)
                // The window must draw system bar backgrounds for setStatusBarColor to have any
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // color is passed to getColor, so it must be a color resource id, not an ARGB
                // value.
                window.setStatusBarColor(activity.getResources().getColor(color))
            }
        }


        /***
         * @desc 通过给定的日期字符串获取该时间在一周中是星期几
         */
        private fun getDayofWeek(dateTime: String): Int {
            val calendar: Calendar = Calendar.getInstance()
            // An empty string uses the current time, and a string that does not parse also leaves
            // the calendar at now.
            if ("" == dateTime) {
                calendar.setTime(Date(System.currentTimeMillis()))
            } else {
                val sdf: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                var date: Date? = null

                try {
                    date = sdf.parse(dateTime)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (date != null) {
                    calendar.setTime(Date(date.getTime()))
                }
            }
            // Returns a Calendar constant: 1 for Sunday through 7 for Saturday.
            return calendar[Calendar.DAY_OF_WEEK]
        }

        /**
         * Builds the first day of the current month from the year and month that the getYear and
         * getMonth extensions return.
         */
        fun getCurrentHaiBinCalendarFirstDay(): com.haibin.calendarview.Calendar? {
            val calendar: com.haibin.calendarview.Calendar = com.haibin.calendarview.Calendar()
            calendar.setYear(getYear(Calendar.getInstance()))
            calendar.setMonth(getMonth(Calendar.getInstance()))
            calendar.setDay(1)
            return calendar
        }

        fun getCurrentHaiBinCalendarLastDay(): com.haibin.calendarview.Calendar? {
            val calendar: com.haibin.calendarview.Calendar = com.haibin.calendarview.Calendar()
            calendar.setYear(getYear(Calendar.getInstance()))
            calendar.setMonth(getMonth(Calendar.getInstance()))
            // getMonthOfDay expects months 1 to 12 and returns 0 otherwise, so the day is the
            // month's length only when getMonth yields that range.
            calendar.setDay(getMonthOfDay(calendar.getYear(), calendar.getMonth()))
            return calendar
        }

        /**
         * Copies the values as given, with no range check.
         */
        fun getHaiBinCalendar(
            year: Int,
            month: Int,
            day: Int
        ): com.haibin.calendarview.Calendar? {
            val calendar: com.haibin.calendarview.Calendar = com.haibin.calendarview.Calendar()
            calendar.setYear(year)
            calendar.setMonth(month)
            calendar.setDay(day)
            return calendar
        }

        @JvmStatic
        fun dip2px(dip: Int): Int {
            val scale: Float = BaseApplication.instance!!.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds positive results: density 2.75 and 10 dip give
            // 27.5 + 0.5, so 28 px.
            return (dip * scale + 0.5f).toInt()
        }

        /**
         * Masks the middle of numbers of 11 or more characters: "13812345678" becomes
         * "138****5678"; shorter strings come back unchanged, and null or "" gives "".
         */
        fun midleReplaceStar(phone: String?): String? {
            var phone: String? = phone
            if (!TextUtils.isEmpty(phone)) {
                if (phone!!.length >= 11) {
                    val s1 = phone.substring(0, 3)
                    val s2 = phone.substring(phone.length - 4, phone.length)
                    phone = "$s1****$s2"
                }
            } else {
                phone = ""
            }
            return phone
        }

        /**
         * 调用系统拨号器
         *
         * @param context
         * @param phoneNum 电话号码
         */
        fun callPhone(context: Context, phoneNum: String) {
            // ACTION_CALL dials at once without showing the dialer, and it needs the CALL_PHONE
            // permission.
            val intent = Intent(Intent.ACTION_CALL)
            intent.setData(Uri.parse("tel:$phoneNum"))
            // Before Android 6.0 the permission is granted at install time; on newer versions the
            // call is silently skipped if the permission has not been granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(
                    Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                context.startActivity(intent)
            }
        }


        /**
         * 将bean转为json字符串
         */
        fun beanToJSONString(bean: Any?): String? {
            // A new Gson is made on each call; a null bean is serialised as "null".
            val gson = Gson()
            return gson.toJson(bean)
        }

    }

    /**
     * Callback for startAlphaAnimation, run on the UI thread after the faded view has been set to
     * GONE.
     */
    interface OnAnimationEndListener {
        fun animationEnd()
    }
}
