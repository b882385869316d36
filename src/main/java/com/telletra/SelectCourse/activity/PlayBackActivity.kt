/*
 * Plays a list of recorded course parts full-screen through a PLMediaPlayer drawn on a
 * SurfaceView, with a drawer fragment for switching parts, touch gestures for volume, brightness
 * and seeking, and a control bar that hides itself. initialize picks the starting part, builds the
 * drawer and player options, and registers the listeners. The player itself is created only in
 * prepare, when the surface is created, and it is released when a part changes or the activity is
 * destroyed. A single Handler drives the bar: it hides it, redraws progress about once a second
 * while it is shown, paints buffer progress and hides the volume/brightness overlay. The position
 * of each URL is saved in Lite.tableCache on destroy and read back in prepare; a mark captures a
 * frame, uploads it through the presenter, then records the mark.
 */
package com.telletra.SelectCourse.activity

import android.media.AudioManager
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLMediaPlayer
import com.pili.pldroid.player.PLOnBufferingUpdateListener
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.custom.popupwindow.NetErrorTipPopup
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ScreenShot
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerPlayBackActivityComponent
import com.telletra.SelectCourse.contract.PlayBackContract
import com.telletra.SelectCourse.fragment.SlidingVideoFragment
import com.telletra.SelectCourse.module.PlayBackActivityModule
import com.telletra.SelectCourse.presenter.PlayBackPreseneter

import compat.StringCompat

import file.FilesUtils

import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.android.synthetic.main.activity_play_back.*

import me.jessyan.autosize.internal.CustomAdapt

import tools.ButtonFastpoint
import tools.Lite

/**
 * Acts as the presenter's view, through the callbacks finishView, addsuc, adderro,
 * uploadImgSuccess and uploadImgFail, and routes the clicks of all its buttons through onClick.
 */
class PlayBackActivity : BaseMVPActivity<PlayBackPreseneter>(), PlayBackContract.View,
    View.OnClickListener, CustomAdapt {
    /**
     * When true, showController shows only the lock button, onScroll ignores every gesture, and
     * the pause button, back button and seek bar are disabled.
     */
    private var LOCK_SCREEN_FLAG = false      //是否锁屏,初始化为不锁屏
    /**
     * Toggled in onClick; it decides whether protect_view is shown or hidden on the next click.
     */
    private var PROTECT_SCREEN_FLAG = false
    var mMediaPlayer: PLMediaPlayer? = null                       //七牛sdk播放器
    private lateinit var mGestureDetector: GestureDetector
    private lateinit var mAVOptions: AVOptions      //七牛sdk播放参数设置
    /**
     * Set by a horizontal scroll in the middle of the screen; on ACTION_UP it triggers a seek to
     * the seek bar position and is then cleared.
     */
    private var flag = false                  //是否滑动控制进度
    /**
     * True from showController until hideController; it decides whether a single tap hides or
     * shows the bar, and whether the SHOW_PROGRESS loop keeps rescheduling itself.
     */
    private var isShowController = false      //是否显示了进度控制
    /**
     * In milliseconds; refreshed by setProgress and on gesture end, and used to map the 0..1000
     * seek bar range onto the media time.
     */
    var mDuration: Long = 0                       //视频总时长
    /**
     * Limits buffering updates to one handler message per 3000 ms; starting at 0 lets the first
     * update through.
     */
    private var mLastUpdateStatTime: Long = 0     //上次更新进度时间
    private var mMaxVolume = 0                    //最大音量
    /**
     * -1 means not yet read: onVolumeSlide reads the system volume on the first move of a gesture
     * and keeps it as the base, and endGesture resets it so the next gesture starts from the
     * volume then current.
     */
    private var mVolume = -1                     //当前音量
    var audioManager: AudioManager? = null
    /**
     * Same scheme as mVolume: negative means the next brightness gesture first reads the window
     * brightness as its base.
     */
    private var mBrightness = (-1f)               //当前亮度
    val sDefaultTimeout = 5000                //显示控制时间
    private var attrs: WindowManager.LayoutParams? = null
    /**
     * Always true, so the seek bar seeks while it is dragged, debounced by
     * SEEK_TO_POST_DELAY_MILLIS, and onStopTrackingTouch does not seek again.
     */
    val mInstantSeeking = true;
    val SEEK_TO_POST_DELAY_MILLIS = 200
    private var slidingVideoFragment: SlidingVideoFragment? = null
    /**
     * Set by initData, the drawer callback or the completion listener, and read by prepare when
     * the player is built; it is also the cache key for the saved position.
     */
    private var videoUrl: String? = ""
    @JvmField
    var mVideoTitle = ""
    /**
     * Set only when the last part in videoInfo completes; onDestroy then deletes the saved
     * position instead of writing it.
     */
    private var isPlayOver: Boolean = false
    @JvmField
    var isHideDrawLayout: Boolean = false
    @JvmField
    var isRecord: Boolean = false
    @JvmField
    var videoInfo: ArrayList<PlayBackInfoBean.Data>? = null

    @JvmField
    var packageId: String = ""
    @JvmField
    var playTime: String = ""
    private var courseId: Int = 0

    /**
     * The pending delayed seek, kept so that each new drag step can cancel the previous one.
     */
    var mLastSeekBarRunnable: Runnable? = null
    /**
     * True while the user holds the seek bar thumb; setProgress then leaves the bar alone and the
     * progress loop stops.
     */
    var mDragging: Boolean = false
    /**
     * Start time in ms, taken in getLayoutId; together with endTime it gives the seconds reported
     * by pushProcess when the user leaves.
     */
    var mCount: Long = 0
    var endTime: Long = 0


    override fun getLayoutId(): Int {
        mCount = System.currentTimeMillis()
        return R.layout.activity_play_back
    }

    /**
     * Builds the Dagger component with this activity in PlayBackActivityModule and injects this
     * activity's fields.
     */
    override fun initInject() {
        DaggerPlayBackActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .playBackActivityModule(PlayBackActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * Order matters: initData sets the selected entry before initSlidingView hands the list to the
     * fragment, and initSlidingView must run before initEventListener, because the drawer listener
     * is attached through slidingVideoFragment?., which would skip it while the fragment is null.
     */
    override fun initialize() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        tv_video_title.text = "$mVideoTitle"

        initVideoSize()
        initData()
        initSlidingView()
        initPlayer()
        initEventListener()

        initMarkGuidView()
        rl_play_content.visibility = View.VISIBLE
        surfaceView.visibility = View.VISIBLE

        // Shows the bar without a fade timer; the timer starts once onPrepared calls
        // showMyControl.
        showController()

        // Stays visible until the info listener hides it.
        ll_loading_view.visibility = View.VISIBLE
        if (isHideDrawLayout) {
            rl_change_video.visibility = View.GONE
        } else {
            rl_change_video.visibility = View.VISIBLE
            drawerLayout.openDrawer(Gravity.RIGHT, true)
        }
    }

    /**
     * The guide is shown once: when the cached MarkGuid value counts as null for
     * StringCompat.isNull, the overlay is shown and a value is saved, so later launches take the
     * else branch.
     */
    private fun initMarkGuidView() {
        if (isRecord) {
            mareked.visibility = View.GONE
        } else {
            mareked.visibility = View.VISIBLE
            val markGuid = Lite.tableCache.readString("MarkGuid")
            if (StringCompat.isNull(markGuid)) {
                mark_guid_rel.visibility = View.VISIBLE
                Lite.tableCache.saveString("MarkGuid", "false")
                mark_guid_kwon.setOnClickListener {
                    mark_guid_rel.visibility = View.GONE
                }
            } else {
                mark_guid_rel.visibility = View.GONE
            }
            // An empty listener makes guidmark clickable, so taps on it are consumed and do not
            // reach views beneath it.
            guidmark.setOnClickListener { }
        }
    }

    /**
     * 设置传入视频宽高比
     */
    private fun initVideoSize() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        var linearParams = surfaceView.layoutParams
        // -1 is MATCH_PARENT.
        linearParams.height = -1
        // Assumes 16:9 until changeVideoSize applies the real aspect ratio; for a screen height of
        // 1080 this gives a width of 1920.
        linearParams.width = AppUtil.getScreenHeight() * 16 / 9
        surfaceView.layoutParams = linearParams
        //竖直居中
        var rlParams = rl_top.layoutParams as LinearLayout.LayoutParams
        rlParams.height = LinearLayout.LayoutParams.MATCH_PARENT
        rlParams.width = AppUtil.getScreenWidth()
        rl_top.layoutParams = rlParams
    }

    private fun initSlidingView() {
        // Receives videoInfo after initData has marked one entry as selected.
        slidingVideoFragment = SlidingVideoFragment(videoInfo);
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_right_content, slidingVideoFragment!!)
            .commit()
    }

    /**
     * @Description: 初始化视频数据,没有选中的视频时默认选中第一个
     */
    private fun initData() {
        // Plays the first entry whose isSelect is true; if none is, entry 0 is marked selected.
        // For example, with three unselected entries, index 0 becomes selected and its URL is
        // used. A null or empty list leaves videoUrl as "" and the index at 0.
        if (videoInfo != null && videoInfo!!.isNotEmpty()) {
            for (info in videoInfo!!) {
                if (info?.isSelect!!) {
                    videoUrl = info.coursePartUrl
                    currentPlayPosition = videoInfo!!.indexOf(info)
                    courseId = info.courseId!!
                    return
                }
            }
            videoUrl = videoInfo!![0]?.coursePartUrl + ""
            videoInfo!![0]?.isSelect = true
            currentPlayPosition = 0
            courseId = videoInfo!![0]?.courseId!!
            return
        }
    }

    /**
     * @Description: 初始化播放器
     */
    private fun initPlayer() {
        // Touches on rl_top are fed to this detector, which calls MyGestureListener.
        mGestureDetector = GestureDetector(this, MyGestureListener());
        attrs = getWindow().getAttributes()

        // mAVOptions is lateinit and read in prepare; initPlayer runs before initEventListener
        // registers the surface callback, so it is set before prepare can run.
        mAVOptions = AVOptions()
        mAVOptions.setInteger("timeout", 10 * 1000)
        // 软解码
        mAVOptions.setInteger("mediacodec", 0)
        // 重连次数
        mAVOptions.setInteger("open-retry-times", 5)
        // 精确 seek
        mAVOptions.setInteger("accurate-seek", 1)
        mAVOptions.setInteger("cache-buffer-duration", 1000)
        mAVOptions.setInteger("max-cache-buffer-duration", 4 * 1000)
        mAVOptions.setInteger("fast-open", 1)

        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The maximum volume of STREAM_MUSIC scales the gesture fraction in onVolumeSlide.
        mMaxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Focus is requested with a null listener and abandoned in onDestroy with the same null.
        audioManager!!.requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )

    }

    /**
     * @Description: 事件监听
     */
    private fun initEventListener() {
        // surfaceCreated runs prepare; surfaceDestroyed only detaches the display.
        surfaceView.holder.addCallback(mCallback)
        seekBar?.let {
            it.setOnSeekBarChangeListener(mSeekListener)
            it.thumbOffset = 2
            // Progress is in thousandths of the duration: with a duration of 600000 ms, progress
            // 250 means 150000 ms.
            it.max = 1000
            it.isEnabled = true
        }

        // When the detector consumes the event, the method returns early; ACTION_UP reaches the
        // when block whenever the detector returns false for it, so the end-of-gesture work runs.
        rl_top.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (mGestureDetector.onTouchEvent(event)) {
                    return true
                }
                // 处理手势结束
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        // Applies the seek built up by onProgressSlide: with mDuration 600000 and
                        // progress 400, it seeks to 240000 ms.
                        if (flag && mMediaPlayer != null) {
                            mDuration = mMediaPlayer?.duration!!
                            mMediaPlayer?.seekTo((mDuration * seekBar.progress / 1000).toLong())
                            flag = false
                            // A timeout of 0 cancels the fade-out, so the bar stays shown after a
                            // seek.
                            showMyControl(0)
                            // Resumes playback, because onProgressSlide paused the player.
                            mMediaPlayer?.start()

                        }
                        endGesture()
                    }
                }
                return false

            }
        })

        slidingVideoFragment?.setOnClickDrawCloseListener(object :
            SlidingVideoFragment.OnClickDrawCloseListener {
            override fun clickDrawClose() {
                drawerLayout.closeDrawers()
            }

            override fun changeVideoPlayListener(item: PlayBackInfoBean.Data, position: Int) {
                // After release mMediaPlayer is null, so the next prepare builds a new player for
                // the new videoUrl instead of only reattaching the display.
                release() // 先释放
                // 重置
                surfaceView.visibility = View.GONE
                rl_play_content.visibility = View.GONE
                videoUrl = item.coursePartUrl.toString()
                courseId = item.courseId!!
                currentPlayPosition = position
                surfaceView.visibility = View.VISIBLE
                rl_play_content.visibility = View.VISIBLE
                showController()
                ll_loading_view.visibility = View.VISIBLE
            }

        })
        // All of these are handled by onClick.
        iv_pause.setOnClickListener(this)
        rl_lock_screen.setOnClickListener(this)
        iv_video_back.setOnClickListener(this)
        rl_speed.setOnClickListener(this)
        rl_change_video.setOnClickListener(this)
        mareked.setOnClickListener(this)
        protectear_img.setOnClickListener(this)
    }

    override fun onClick(v: View) {

        // Repeated clicks that isDoubleClick reports are dropped before any branch runs.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.iv_pause -> {
                if (mMediaPlayer?.isPlaying() == true) { // 暂停时,显示播放图标
                    mMediaPlayer?.pause()
                } else { // 显示暂停图标
                    mMediaPlayer?.start()
                }
                showMyControl(sDefaultTimeout)
            }
            // Locking hides both bars and the switch button and disables pause, back and seek;
            // unlocking re-enables them and shows the bar with a fade timer.
            R.id.rl_lock_screen -> if (!LOCK_SCREEN_FLAG) {
                iv_lock_screen.setImageResource(R.drawable.lock_screen)
                LOCK_SCREEN_FLAG = true
                ll_top.visibility = View.GONE
                rl_control.visibility = View.GONE
                //锁屏关闭抽屉
                rl_change_video.visibility = View.GONE
                iv_pause.isClickable = false
                iv_video_back.isClickable = false
                seekBar!!.isEnabled = false

            } else {
                iv_lock_screen.setImageResource(R.drawable.un_lock_screen)
                LOCK_SCREEN_FLAG = false
                iv_pause.isClickable = true
                iv_video_back.isClickable = true
                seekBar!!.isEnabled = true
                showMyControl(sDefaultTimeout)
            }
            // Only reports the elapsed seconds with pushProcess; this branch does not close the
            // screen itself.
            R.id.iv_video_back -> {
                endTime = System.currentTimeMillis()
                mPresenter?.pushProcess(
                    "2",
                    packageId,
                    courseId.toString(),
                    getTime(mCount, endTime).toString(),
                    "主动退出教室"
                )
            }
            R.id.rl_speed -> {
                // Cycles the label 1X → 1.5X → 2X → 1X. Every if compares the value read before
                // the change, so exactly one branch matches per click.
                val speedString = tv_speed.text.toString().trim { it <= ' ' }
                if ("1X" == speedString) {
                    tv_speed.text = "1.5X"
                    mMediaPlayer?.setPlaySpeed(0x00030002)
                }
                if ("1.5X" == speedString) {
                    tv_speed.text = "2X"
                    mMediaPlayer?.setPlaySpeed(0x00020001)
                }
                if ("2X" == speedString) {
                    tv_speed.text = "1X"
                    mMediaPlayer?.setPlaySpeed(0x00010001)
                }
            }

            R.id.rl_change_video -> {
                drawerLayout.openDrawer(Gravity.RIGHT, true)
            }
            // isFastSixtyClick rate-limits marks; the "marked" toast is shown before the upload
            // result is known.
            R.id.mareked -> {

                if (ButtonFastpoint.isFastSixtyClick()) {
                    ToastUtils.showToast("标记太频繁啦")
                    return
                }
                ToastUtils.showToast("已标记")
                addCourseMark()//添加课程标记
            }
            R.id.protectear_img -> {
                if (!PROTECT_SCREEN_FLAG) {
                    PROTECT_SCREEN_FLAG = true
                    protectear_img?.background =
                        ContextCompat.getDrawable(this, R.mipmap.protectear_select)
                    (findViewById<View>(R.id.protect_view)).visibility = View.VISIBLE
                } else {
                    PROTECT_SCREEN_FLAG = false
                    (findViewById<View>(R.id.protectear_img)).background =
                        ContextCompat.getDrawable(this, R.mipmap.protectear)
                    (findViewById<View>(R.id.protect_view)).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gives whole seconds between two ms timestamps, truncated: mCount 1000 and endTime 4500 give
     * 3.
     */
    fun getTime(mCount: Long, endTime: Long): Long {
        val dbegin = Date(mCount)
        val times = dbegin.getTime()
        val dend = Date(endTime)
        val endTimes = dend.getTime()
        return (endTimes - times) / 1000
    }

    /**
     * 添加课程标记事件
     */
    private fun addCourseMark() {
        // A random name keeps each screenshot distinct. The same path and name are used for the
        // local file and the upload key "xwmark/mark/<name>.jpg".
        val imgUrl = UUID.randomUUID().toString() + ".jpg"
        val path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xwmark/mark/"
        val file: File = java.io.File(path)
        if (!file.exists()) file.mkdirs()
        // The screenshot is skipped when no player exists, but the upload is still attempted; the
        // upload is skipped when BaseApplication.oss is null.
        Lite.tasks.postRunnable(object : Runnable {
            override fun run() {
                mMediaPlayer?.let {
                    val currentPosition = it.currentPosition
                    val capturePlayer = File(
                        path,
                        imgUrl
                    )
                    //取视频当前帧截图并保存本地
                    ScreenShot.shoot(this@PlayBackActivity, capturePlayer, videoUrl, currentPosition)
                }
                //上传图片
                BaseApplication.oss?.let { mPresenter?.asyncMultipartUpload(it,"xwmark/mark/"+imgUrl,File(path, imgUrl).absolutePath) }
            }
        })
    }

    /**
     * Index into videoInfo of the part that is playing; the completion listener advances it.
     */
    private var currentPlayPosition: Int = 0// 当前播放位置

    /**
     * If a player already exists, for example after the surface was destroyed and recreated, only
     * the display is reattached and playback keeps its state; otherwise a new player is built and
     * prepared.
     */
    private fun prepare() {
        // The label is reset to 1X every time prepare runs.
        tv_speed.text = "1X"
        if (mMediaPlayer != null) {
            mMediaPlayer!!.setDisplay(surfaceView.holder)
        } else {
            try {
                mMediaPlayer = PLMediaPlayer(this, mAVOptions)
                mMediaPlayer!!.isLooping = false
                mMediaPlayer!!.setOnPreparedListener(mOnPreparedListener)
                mMediaPlayer!!.setOnCompletionListener(mOnCompletionListener)
                mMediaPlayer!!.setOnErrorListener(mOnErrorListener)
                mMediaPlayer!!.setOnInfoListener(mOnInfoListener)
                mMediaPlayer!!.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
                mMediaPlayer!!.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
                mMediaPlayer!!.setDataSource(videoUrl)
                mMediaPlayer!!.setDisplay(surfaceView.holder)
                // Preparation finishes later in mOnPreparedListener, which starts playback and
                // shows the bar.
                mMediaPlayer!!.prepareAsync() //让底层去非阻塞的调用prepared
                //视频宽高获取
                mMediaPlayer!!.setOnVideoSizeChangedListener(object :
                    PLOnVideoSizeChangedListener {
                    override fun onVideoSizeChanged(width: Int, height: Int) {
                        changeVideoSize()
                    }

                })

                //播放位置记录
                if (StringCompat.isNotNull(playTime)) {
                    mMediaPlayer?.let {
                        it.seekTo(playTime.toLong() * 1000)
                        it.start()
                    }
                } else {
                    var netTime: String =
                        Lite.tableCache.readString(videoUrl)
                    var netUrl: String =
                        Lite.tableCache.readString("url$videoUrl")
                    if (StringCompat.isNotNull(netUrl)) {
                        if (netUrl.equals(videoUrl)) {
                            mMediaPlayer?.let {
                                it.seekTo(netTime.toLong() * 1000)
                                it.start()
                            }
                        }
                    }
                }
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @Description: 动态设置SurfaceView的宽高
     */
    fun changeVideoSize() {
        // The width becomes screen height × aspect ratio while the height matches the parent: a
        // 1280×720 video on a 1080-high screen gives a width of 1920. A ratio below 1 truncates to
        // 0 and falls back to 16:9.
        val videoWidth = mMediaPlayer!!.videoWidth
        val videoHeight = mMediaPlayer!!.videoHeight
        Log.i("mMediaPlayer", "videoWidth=$videoWidth")
        Log.i("mMediaPlayer", "videoHeight=$videoHeight")
        val scale = videoWidth.toFloat() / videoHeight
        Log.i("mMediaPlayer", "scale=$scale")
        val linearParams = surfaceView.layoutParams
        //竖直居中
        linearParams.height = -1
        if (scale.toInt() != 0) linearParams.width =
            (AppUtil.getScreenHeight() * scale).toInt() else linearParams.width =
            AppUtil.getScreenHeight() * 16 / 9
        Log.i("mMediaPlayer", "getScreenHeight=" + AppUtil.getScreenHeight())
        Log.i("mMediaPlayer", "videoHeight1=" + linearParams!!.height)
        Log.i("mMediaPlayer", "videoWidth1=" + linearParams!!.width)
        surfaceView.layoutParams = linearParams

    }

    /**
     * @Description: 释放但不停止播放器
     */
    fun releaseWithoutStop() {
        // Keeps the player alive without a display, so the first branch of prepare can reattach it
        // when the surface returns.
        mMediaPlayer?.setDisplay(null)
    }

    /**
     * @Description: 显示进度条
     * @param timeout 消失等待时间
     */
    fun showMyControl(timeout: Int) {
        // Starts the SHOW_PROGRESS loop. A nonzero timeout schedules FADE_OUT after that many ms;
        // 0 cancels any pending fade and sends SHOW at once, so the bar stays shown.
        updatePausePlay()
        showController()
        mHandler?.sendEmptyMessage(SHOW_PROGRESS)
        //timeout不为0时延时隐藏控制栏，为0时重新显示控制栏
        if (timeout != 0) {
            mHandler?.removeMessages(SHOW)
            mHandler?.removeMessages(FADE_OUT)
            mHandler?.sendMessageDelayed(
                mHandler!!.obtainMessage(FADE_OUT),
                timeout.toLong()
            )
        } else {
            mHandler?.removeMessages(FADE_OUT)
            mHandler?.removeMessages(SHOW)
            mHandler?.sendMessageDelayed(
                mHandler!!.obtainMessage(SHOW),
                timeout.toLong()
            )
        }
    }

    /**
     * 手势结束
     */
    private fun endGesture() {
        // Resetting both values makes the next gesture reread the system volume and the window
        // brightness; HIDEFRAM hides the overlay 1 ms later.
        mVolume = -1
        mBrightness = -1f
        mHandler?.removeMessages(HIDEFRAM)
        mHandler?.sendEmptyMessageDelayed(HIDEFRAM, 1)

    }

    /**
     * 隐藏进度条
     */
    private fun hideController() {
        // Clearing isShowController also ends the progress loop at its next tick.
        rl_control.setVisibility(View.GONE)
        ll_top.setVisibility(View.GONE)
        rl_lock_screen.setVisibility(View.GONE)
        rl_change_video.setVisibility(View.GONE)
        isShowController = false
        mareked.visibility = View.GONE
    }

    /**
     * @Description: 滑动改变声音大小
     */
    private fun onVolumeSlide(percent: Float) {
        // percent is the vertical distance from the gesture start over the window height, positive
        // upward, applied to the volume read at gesture start. With max 15, base 6 and percent
        // 0.2: 3 + 6 = 9, clamped to 0..15, which gives the volmn_60 icon and "60%". The icon
        // thresholds are raw volume steps, not percentages.
        if (mVolume == -1) {
            mVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (mVolume < 0) mVolume = 0
            operation_volume_brightness!!.setVisibility(View.VISIBLE)
            tv_operation!!.setVisibility(View.VISIBLE)
        }
        var index = (mMaxVolume * percent).toInt() + mVolume
        if (index > mMaxVolume) index = mMaxVolume else if (index < 0) index = 0
        if (index >= 10) {
            iv_operation_bg!!.setImageResource(R.drawable.volmn_100)
        } else if (index in 5..9) {
            iv_operation_bg!!.setImageResource(R.drawable.volmn_60)
        } else if (index > 0 && index < 5) {
            iv_operation_bg!!.setImageResource(R.drawable.volmn_30)
        } else {
            iv_operation_bg!!.setImageResource(R.drawable.volmn_no)
        }
        var i = (index * 1.0 / mMaxVolume * 100).toInt()
        tv_operation!!.text = "$i%"
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
    }


    /**
     * @Description: 滑动改变亮度
     */
    private fun onBrightnessSlide(percent: Float) {
        // A value of 0 or below, which includes a window that follows the system brightness,
        // starts from 0.5. For example, 0.5 plus a 0.25 upward drag gives 0.75, shown as "75%"
        // with light_80. Values below 10% keep the previous icon.
        if (mBrightness < 0) {
            mBrightness = window.attributes.screenBrightness
            if (mBrightness <= 0.00f) mBrightness = 0.50f
            if (mBrightness < 0.01f) mBrightness = 0.01f
            operation_volume_brightness.visibility = View.VISIBLE
            tv_operation.visibility = View.VISIBLE

        }
        val lpa = window.attributes
        lpa.screenBrightness = mBrightness + percent
        if (lpa.screenBrightness > 1.0f) lpa.screenBrightness =
            1.0f else if (lpa.screenBrightness < 0.01f) lpa.screenBrightness =
            0.01f
        window.attributes = lpa
        tv_operation.text = "${(lpa.screenBrightness * 100).toInt()}%"

        if (lpa.screenBrightness * 100 >= 90) {
            iv_operation_bg.setImageResource(R.drawable.light_100)
        } else if (lpa.screenBrightness * 100 >= 80 && lpa.screenBrightness * 100 < 90) {
            iv_operation_bg.setImageResource(R.drawable.light_90)
        } else if (lpa.screenBrightness * 100 >= 70 && lpa.screenBrightness * 100 < 80) {
            iv_operation_bg.setImageResource(R.drawable.light_80)
        } else if (lpa.screenBrightness * 100 >= 60 && lpa.screenBrightness * 100 < 70) {
            iv_operation_bg.setImageResource(R.drawable.light_70)
        } else if (lpa.screenBrightness * 100 >= 50 && lpa.screenBrightness * 100 < 60) {
            iv_operation_bg.setImageResource(R.drawable.light_60)
        } else if (lpa.screenBrightness * 100 >= 40 && lpa.screenBrightness * 100 < 50) {
            iv_operation_bg.setImageResource(R.drawable.light_50)
        } else if (lpa.screenBrightness * 100 >= 30 && lpa.screenBrightness * 100 < 40) {
            iv_operation_bg.setImageResource(R.drawable.light_40)
        } else if (lpa.screenBrightness * 100 >= 20 && lpa.screenBrightness * 100 < 30) {
            iv_operation_bg.setImageResource(R.drawable.light_30)
        } else if (lpa.screenBrightness * 100 >= 10 && lpa.screenBrightness * 100 < 20) {
            iv_operation_bg.setImageResource(R.drawable.light_20)
        }

    }

    /**
     * 拖动进度条更改进度
     *
     * @param percent
     */
    private fun onProgressSlide(percent: Float) {
        // Pauses, then moves the bar by one step (1/1000 of the duration) per scroll event; only
        // the sign of percent counts. The progress is set in code, so mSeekListener does not seek,
        // and the actual seek happens on ACTION_UP.
        mMediaPlayer?.let {
            it.pause()
        }
        if (percent < 0) {
            seekBar.progress = seekBar.progress - 1
        } else if (percent > 0) {
            seekBar.progress = seekBar.progress + 1
        }
    }


    /**
     * Returns 0 when there is no player or the user is dragging, otherwise the current position in
     * ms. The bar is set to 1000 × position / duration, so 30000 of 600000 gives 50; a duration of
     * 0 or less leaves the bar unchanged.
     */
    private fun setProgress(): Long? {

        if (mMediaPlayer == null || mDragging) {
            return 0
        }
        val position = mMediaPlayer!!.currentPosition
        var duration = mMediaPlayer!!.duration
        if (seekBar != null) {
            if (duration > 0) {
                val pos: Long = 1000L * position / duration
                seekBar.progress = pos.toInt()
            }
        }
        duration?.let { mDuration = it }
        if (time_end != null) {
            time_end.text = "/" + generateTime(mDuration)
        }
        if (time_current != null) {
            time_current.text = position?.let { generateTime(it) }
        }

        return position
    }

    private fun updatePausePlay() {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying()) { // 播放时,显示暂停图标
            iv_pause.setImageResource(R.drawable.video_pause)
        } else { // 显示播放图标
            iv_pause.setImageResource(R.drawable.video_play)
        }
    }

    /**
     * The lock button is always shown; the other controls only when unlocked. isShowController
     * becomes true even while locked, so the next tap hides the lock button.
     */
    private fun showController() {

        rl_lock_screen.visibility = View.VISIBLE

        if (!LOCK_SCREEN_FLAG) {
            rl_control.visibility = View.VISIBLE
            ll_top.visibility = View.VISIBLE
            if (isRecord) {
                mareked.visibility = View.GONE
            } else {
                mareked.visibility = View.VISIBLE
            }
            if (isHideDrawLayout) {
                rl_change_video.visibility = View.GONE
            } else {
                rl_change_video.visibility = View.VISIBLE
            }
        }

        isShowController = true
    }

    /**
     * 3725000 ms → 3725 s → "01:02:05"; 65000 ms → "01:05". Hours appear only when nonzero.
     */
    fun generateTime(position: Long): String {
        val totalSeconds = (position / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) String.format(
            Locale.US,
            "%02d:%02d:%02d",
            hours,
            minutes,
            seconds
        ) else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /**
     * The position is saved in seconds before release, because release sets the player to null.
     * Handler messages are cleared and the handler is set to null so that pending messages no
     * longer run.
     */
    override fun onDestroy() {
        if (isPlayOver) {
            Lite.tableCache.deleteValue(videoUrl)
            Lite.tableCache.deleteValue("url$videoUrl")
        } else if (mMediaPlayer != null) {
            Lite.tableCache
                .saveString(videoUrl, (mMediaPlayer?.currentPosition?.div(1000)).toString())
            Lite.tableCache.saveString("url$videoUrl", videoUrl)
        }
        release()
        audioManager?.abandonAudioFocus(null)
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        ButtonFastpoint.resetMark()

    }


    /**
     * Setting the field to null is what makes prepare build a fresh player and makes the other ?.
     * calls do nothing.
     */
    fun release() {
        mMediaPlayer?.let {
            it.stop()
            it.release()
            mMediaPlayer = null
        }
    }


    /**
     * The popup cannot be dismissed by back or by an outside touch; the listener receives the tip
     * text.
     */
    fun showNetWorkTipDialog(tip: String) {
        val popup = NetErrorTipPopup(this)
        popup.setOnInitPopupListener(PlayBackShowNetWorkTipListener(this, tip))
        XPopup.get(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(popup)
            .show()
    }

    /**
     * Calls onBackPressed directly, which does not pass through the onKeyDown override below.
     */
    override fun finishView() {
        onBackPressed()
    }

    /**
     * Runs after a mark is recorded and removes the local screenshot folder; a
     * NullPointerException from the delete is caught and printed.
     */
    override fun addsuc() {
        try {
            val path =
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/xwmark/mark/"
            FilesUtils.delete(path)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    override fun adderro() {
        ToastUtils.showToast("标记失败，请重新标记")
    }

    /**
     * The position sent is read when this callback runs, not when the frame was captured; it is
     * null-safe, so a missing player yields "null".
     */
    override fun uploadImgSuccess(url: String) {
        mPresenter?.addCorseMark(
            packageId,
            courseId,
            url,
            videoUrl + "",
            (mMediaPlayer?.currentPosition?.div(1000)).toString()
        )
    }

    override fun uploadImgFail() {
        runOnUiThread { ToastUtils.showToast("标记失败，请重新标记") }
    }

    /**
     * The back key never reaches super.onKeyDown; it only reports elapsed seconds with pushProcess
     * and returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var onKeyDown = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endTime = System.currentTimeMillis()
            mPresenter?.pushProcess(
                "2",
                packageId,
                courseId.toString(),
                getTime(mCount, endTime).toString(),
                "主动退出教室"
            )
        } else {
            onKeyDown = super.onKeyDown(keyCode, event)
        }

        return onKeyDown
    }

    /**
     * 单击、双击及滑动手势探测
     */
    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * A confirmed single tap toggles the bar; showing it starts the fade timer.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (isShowController) {
                hideController()
            } else {
                showMyControl(sDefaultTimeout)
            }
            return super.onSingleTapConfirmed(e)
        }

        /**
         * Double taps are consumed and do nothing.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Compares the whole displacement from the gesture start. A mostly vertical drag changes
         * the volume in the right 10% of the window and the brightness in the left 10%; a mostly
         * horizontal drag in the middle 60% seeks. On a 1080-high window, dragging 216 px up gives
         * percent 0.2.
         */
        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val mOldX = e1.x
            val mOldY = e1.y
            val y = e2.rawY.toInt()
            val x = e2.rawX.toInt()
            val windowManager = windowManager
            val display = windowManager.getDefaultDisplay()
            val windowWidth = display.width
            val windowHeight = display.height
            if (!LOCK_SCREEN_FLAG) {
                if (Math.abs(x - mOldX) < Math.abs(y - mOldY)) {
                    if (mOldX > windowWidth * 9.0 / 10) {
                        onVolumeSlide((mOldY - y) / windowHeight)
                    } else if (mOldX < windowWidth * 1.0 / 10) {
                        onBrightnessSlide((mOldY - y) / windowHeight)
                    }
                } else {
                    if (mOldX < windowWidth * 8.0 / 10 && mOldX > windowWidth * 2.0 / 10) {
                        // Stops the timer loop so that setProgress does not overwrite the bar
                        // position being built up by the drag.
                        mHandler?.removeMessages(SHOW_PROGRESS)
                        flag = true
                        onProgressSlide(x.minus(mOldX))
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * Returning true from onDown makes onTouch return true for ACTION_DOWN, so rl_top keeps
         * receiving the rest of the gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when playing; onResume below starts any existing player, whether or not it
        // was playing before the pause.
        mMediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    override fun onResume() {
        super.onResume()
        mMediaPlayer?.start()
    }

    /**
     * 如果您的設備屏幕寬高與設計圖不一致，並且您期望用dp為單位做適配，那麼可啟用此功能
     * 啟用此功能後，框架會通過修改density，使AndroidAutoSize的適配效果等同於dp適配效果
     * 需要注意的是，這個方法會修改系統的density，所以有可能會影響三方庫的使用效果
     *
     * @return 設計圖上的設備寬度 (以dp為單位)
     */
    override fun getSizeInDp(): Float {
        // Because isBaseOnWidth returns false, AutoSize treats this 375 dp value as the design
        // height.
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * Message codes for mHandler; only their distinctness matters.
     */
    private val FADE_OUT = 1;
    val SHOW_PROGRESS = 2;
    private val SHOW = 5;
    private val HIDEFRAM = 8
    private val REFRESH_SECOND_PROGRESS = 9
    /**
     * Created when the activity is constructed, so it uses that thread's looper; all view work in
     * these messages runs there.
     */
    var mHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                FADE_OUT -> {
                    hideController()
                }
                SHOW_PROGRESS -> {
                    // Reschedules to the next whole second of media time: pos 12340 gives a delay
                    // of 660 ms. When setProgress returns 0, the delay is 1000. The loop stops
                    // while dragging or once the bar is hidden, and showMyControl restarts it.
                    val pos: Long? = setProgress() //第一个事件消息刚好开始就调用
                    if (!mDragging && isShowController) { //拖动进度条的时候不发消息
                        val msg: Message = obtainMessage(SHOW_PROGRESS)
                        pos?.let { sendMessageDelayed(msg, 1000 - (it % 1000)) } //实现每秒一次的循环调用
                        updatePausePlay()
                    }
                }
                SHOW -> {
                    showController()
                }
                REFRESH_SECOND_PROGRESS -> {
                    // Buffer percent 0..100 is mapped onto the 0..1000 bar range.
                    val percent: Int = msg.obj as Int
                    seekBar.secondaryProgress = percent * 10
                }
                HIDEFRAM -> {
                    findViewById<RelativeLayout>(R.id.operation_volume_brightness).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_operation).visibility = View.GONE
                }
            }
        }

    }

    private val mCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {

        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            releaseWithoutStop()
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            prepare()
        }
    }


    /**
     * Starts playback and shows the bar with the fade timer once preparation completes.
     */
    private val mOnPreparedListener = object : PLOnPreparedListener {
        override fun onPrepared(preparedTime: Int) {
            mMediaPlayer?.takeIf { mMediaPlayer?.let { player -> player != null } == true }?.run {
                start()
                showMyControl(sDefaultTimeout)
            }
        }
    }
    /**
     * With a null or empty list it leaves at once. On the last part it sets isPlayOver, so
     * onDestroy clears the saved position. Otherwise it releases the player, resets both bars,
     * loads the next part's URL and course, and tells the fragment to select it.
     */
    private val mOnCompletionListener = object : PLOnCompletionListener {
        override fun onCompletion() {
            if (videoInfo.isNullOrEmpty() || videoInfo!!.size <= 0) {
                onBackPressed()
                return
            }
            if (currentPlayPosition == videoInfo!!.size - 1) {
                isPlayOver = true
                onBackPressed()
                return
            }
            release()
            seekBar.progress = 0
            seekBar.secondaryProgress = 0
            surfaceView.visibility = View.GONE
            rl_play_content.visibility = View.GONE
            //设置播放地址
            videoUrl = videoInfo!![currentPlayPosition + 1]?.coursePartUrl.toString()
            courseId = videoInfo!![currentPlayPosition + 1]?.courseId!!
            slidingVideoFragment?.setPlayPosition(currentPlayPosition + 1)//fragment刷新UI选中
            surfaceView.visibility = View.VISIBLE
            rl_play_content.visibility = View.VISIBLE
            ll_loading_view.visibility = View.VISIBLE
            // Incremented only after the reads above, which use currentPlayPosition + 1.
            currentPlayPosition++
        }

    }


    /**
     * Each code gets its own toast; -3 returns false and all others return true, and -4 also
     * pauses the player.
     */
    private val mOnErrorListener = object : PLOnErrorListener {
        override fun onError(errorCode: Int): Boolean {
            when (errorCode) {
                -3 -> {
                    ToastUtils.showToast("网络不给力")
                    return false
                }
                -2 -> {
                    ToastUtils.showToast("播放器打开失败")
                }
                -4 -> {
                    ToastUtils.showToast("拖动失败")
                    mMediaPlayer?.pause()
                }
                else -> {
                    ToastUtils.showToast("未知错误")
                }
            }
            return true
        }
    }

    private val mOnInfoListener = object : PLOnInfoListener {
        override fun onInfo(what: Int, extra: Int) {
            when (what) {
                701 -> {
                    // Reshows the loading view only when it is INVISIBLE, not when it is GONE.
                    if (View.INVISIBLE == ll_loading_view.visibility) { ll_loading_view.visibility = View.VISIBLE }
                    }
                702, 3 -> {
                    // Hides the loading view and shows the pause icon.
                    ll_loading_view.visibility = View.INVISIBLE
                    iv_pause.setImageResource(R.drawable.video_pause)
                }
            }
        }
    }

    private val mOnBufferingUpdateListener = object : PLOnBufferingUpdateListener {
        override fun onBufferingUpdate(percent: Int) {

            val now = System.currentTimeMillis()
            if (now - mLastUpdateStatTime > 3000) {
                mLastUpdateStatTime = now
                val msg = Message.obtain()
                msg.what = REFRESH_SECOND_PROGRESS
                msg.obj = percent
                mHandler?.sendMessage(msg)
            }
        }
    }

    /**
     * Dragging stops the progress loop so the thumb is not moved under the finger; releasing
     * restarts it through showMyControl.
     */
    private val mSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(bar: SeekBar) {
            mDragging = true
            mHandler?.removeMessages(SHOW_PROGRESS)
        }

        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
            // Changes made in code by setProgress or onProgressSlide arrive with fromUser false
            // and are ignored here.
            if (!fromUser) {
                return
            }
            // With mDuration 600000 and progress 500, this gives 300000 ms.
            val newPosition = mDuration * progress / 1000
            if (mInstantSeeking) {
                // 拖动过程中延时 seek，只执行最后一次
                mLastSeekBarRunnable?.let { mHandler?.removeCallbacks(it) }
                // Each change cancels the previous pending seek, so only the last position within
                // 200 ms is applied.
                val seekRunnable = Runnable { mMediaPlayer?.seekTo(newPosition) }
                mLastSeekBarRunnable = seekRunnable
                mHandler?.postDelayed(seekRunnable, SEEK_TO_POST_DELAY_MILLIS.toLong())
            }
            time_current?.text = generateTime(newPosition)
        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            if (!mInstantSeeking) {
                mMediaPlayer?.seekTo(mDuration * bar.progress / 1000)
            }
            mDragging = false
            // Restarts the progress loop and the fade timer after the drag ends.
            showMyControl(sDefaultTimeout)
        }
    }
}
