/*
 * Plays a live stream at the top of the screen, with a group chat, an emoji panel and a text input
 * below it. getLayoutId stamps the session start. initialize reads the stream info, sizes the
 * video to 16:9, builds and starts the player, wires every listener and schedules the first
 * auto-hide of the controls. It then either joins the chat group or, when there is no conversation
 * id, forces landscape full screen. mHandler shows and hides the controls on a timer and also
 * stores network-speed samples; these are averaged into every play-error report sent through the
 * presenter. Exit paths report the seconds watched, and teardown releases the player, unregisters
 * the chat listener and drains the handler.
 */
package com.telletra.SelectCourse.activity

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.netease.neliveplayer.playerkit.sdk.LivePlayer
import com.netease.neliveplayer.playerkit.sdk.LivePlayerObserver
import com.netease.neliveplayer.playerkit.sdk.PlayerManager
import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions
import com.netease.neliveplayer.playerkit.sdk.model.VideoBufferStrategy
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode
import com.netease.neliveplayer.proxy.config.NEPlayerConfig
import com.netease.neliveplayer.sdk.NELivePlayer
import com.telletra.CommonLibrary.adapter.ChatAdapter
import com.telletra.CommonLibrary.adapter.EmojiAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.custom.popupwindow.NetErrorTipPopup
import com.telletra.CommonLibrary.helper.HuanXinHelper
import com.telletra.CommonLibrary.huanxin.EaseDefaultEmojiconDatas
import com.telletra.CommonLibrary.huanxin.EaseEmojicon
import com.telletra.CommonLibrary.service.PlayerService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerZhiBoPlayActivityComponent
import com.telletra.SelectCourse.contract.ZhiBoPlayContract
import com.telletra.SelectCourse.module.ZhiBoPlayActivityModule
import com.telletra.SelectCourse.netspeed.NetErrCode
import com.telletra.SelectCourse.netspeed.NetSpeed
import com.telletra.SelectCourse.netspeed.NetSpeedTimer
import com.telletra.SelectCourse.presenter.ZhiBoPlayPreseneter

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_zhi_bo_play.*

import me.jessyan.autosize.internal.CancelAdapt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tools.Lite

/**
 * Every registered view goes through the single onClick below. ZhiBoPlayContract.View lets the
 * injected presenter reach finishView. CancelAdapt opts this activity out of AutoSize screen
 * adaptation.
 */
class ZhiBoPlayActivity : BaseMVPActivity<ZhiBoPlayPreseneter>(), View.OnClickListener, ZhiBoPlayContract.View, CancelAdapt {

    /**
     * Milliseconds the player controls stay visible before a FADE_OUT_CONTRAL message hides them.
     * It is used at start, by SHOW_CONTRAL and on unlock.
     */
    private val sDefaultTimeout = 5000
    @JvmField
    var videoInfo: ZhiBoInfoBean.Data? = null
    /**
     * Filled from videoInfo in initialize, which must happen before initPlayer builds the player
     * with it. reload and the error reports reuse it.
     */
    var mVideoUrl: String = ""   //拉流地址
    private var courseId = ""
    var errMsg: String = ""
    @JvmField
    var conversationId = ""  //会话ID
    @JvmField
    var mVideoTitle = ""   //标题
    /**
     * Nothing in this class assigns this or isPauseInBackground. Both stay false, so every
     * background-service branch below runs.
     */
    private var mHardware: Boolean = false // 是否软/硬解码
    private lateinit var chatAdapter: ChatAdapter // 聊天记录适配器
    private lateinit var emojiAdapter: EmojiAdapter // 聊天表情适配器
    var player: LivePlayer? = null
    private var attrs: WindowManager.LayoutParams? = null
    /**
     * Updated only in onConfigurationChanged, so it holds the orientation after a rotation
     * completes. Right after requestedOrientation is set, it still holds the old value.
     */
    private var IS_ORIENTATION_LANDSCAPE: Boolean = false // 是否是横屏
    /**
     * While true in landscape, showController keeps ll_top and ll_control hidden and only the lock
     * button appears.
     */
    private var LOCK_SCREEN_FLAG: Boolean = false // 是否锁屏
    private var config: SDKOptions? = null
    @JvmField
    var packageId: String = ""
    private val TIME = 1000
    /**
     * Used only to defer initChatData on SMARTISAN devices; mHandler handles the controls and
     * speed samples.
     */
    var handler = Handler()
    /**
     * Session start in epoch milliseconds, set in getLayoutId. endTime is stamped at each exit and
     * both feed getTime.
     */
    var mCount: Long = 0
    var endTime: Long = 0

    /**
     * Returns whole seconds between two epoch-millisecond stamps, truncated by integer division.
     * For example, mCount 1000 and endTime 62500 give 61500 / 1000 = 61. Wrapping in Date and
     * reading .time returns the same numbers.
     */
    fun getTime(mCount: Long, endTime: Long): Long {
        val mBeginDate = Date(mCount)
        val startTime = mBeginDate.time
        val mEndTime = Date(endTime)
        val endTimes = mEndTime.time
        val mDiff = ((endTimes - startTime) / 1000)
        return mDiff
    }

    /**
     * What-codes for mHandler: FADE_OUT_CONTRAL hides the controls, and SHOW_CONTRAL shows them
     * and restarts the fade timer.
     */
    private val FADE_OUT_CONTRAL = 1
    private val SHOW_CONTRAL = 5
    var spead: Float = 0.toFloat()

    var speadall: Float = 0.toFloat()

    /**
     * Averages every stored speed sample and formats it with two decimals plus "kb/s". For
     * example, samples "10", "20" and "30" give "20.00kb/s". Each sample is parsed with toFloat,
     * so a non-numeric sample throws.
     */
    private fun getNetSpeadBys(): String {
        speadall = 0.toFloat()
        for (i in list.indices) {
            speadall += list[i].toFloat()
        }
        spead = speadall / list.size
        var speadS: String = DecimalFormat("###.00").format(spead).toString()
        speadS += "kb/s"
        return speadS
    }

    /**
     * Speed samples as strings, oldest first. getNetSpead caps it at 60, and reload clears it
     * after reporting.
     */
    var list = ArrayList<String>()

    private var isPauseInBackground: Boolean = false
    var mediaInfo: MediaInfo? = null
    var isCheck = false
    private var mChildOfContent: View? = null

    /**
     * Starts at 0, so the first layout pass always counts as a change.
     */
    private var usableHeightPrevious = 0

    private var isShowController: Boolean = false

    var mNetSpeedTimer: NetSpeedTimer? = null

    var errCode: Int = 0

    /**
     * Captured once in initialize and never refreshed after rotation. The full-screen sizing and
     * onPlayError's portrait check both use these first values.
     */
    var screanWidth: Int = 0

    var screanHeigh: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        // Keeps the screen on for the whole session. The start stamp is taken here, when the
        // layout id is requested, so watched time counts from layout setup.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mCount = System.currentTimeMillis()
        return R.layout.activity_zhi_bo_play
    }

    override fun initInject() {
        DaggerZhiBoPlayActivityComponent.builder().appComponent(BaseApplication.appComponent).zhiBoPlayActivityModule(ZhiBoPlayActivityModule(this)).build().inject(this)
    }

    /**
     * Order matters: the URL is read before initPlayer, and the views are sized before the player
     * attaches its render view. mHandler already exists here because it is a property initializer.
     */
    override fun initialize() {
        attrs = window.attributes
        if (videoInfo != null) {
            mVideoUrl = videoInfo?.rtmpPullUrl + ""
            courseId = videoInfo?.courseId.toString()
        }
        tv_video_title.text = "${mVideoTitle}"
        iv_biaoqing.isSelected = false
        chatAdapter = ChatAdapter(this)
        recyclerview_message.layoutManager = LinearLayoutManager(this)
        recyclerview_message.adapter = chatAdapter
        chatAdapter.setNewData(null)
        // Width and height of the default display at this moment, in the current orientation.
        screanWidth = windowManager.defaultDisplay.width
        screanHeigh = windowManager.defaultDisplay.height
        initEmoji()
        initVideoSize()
        initPlayer()
        initEventListener()
        initControl()
        // The speed timer is given mHandler and configured with 1000 ms delay and period. The
        // samples it delivers reach getNetSpead through the handler.
        mNetSpeedTimer = NetSpeedTimer(this, NetSpeed(), mHandler).setDelayTime(1000).setPeriodTime(1000)
        mNetSpeedTimer?.startSpeedTimer()
        //判断是否在锤子手机上
        if (Build.BRAND == "SMARTISAN") {
            handler.postDelayed({
                initChatData()
            }, 50)
        } else {
            initChatData()
        }
    }

    /**
     * Schedules the first hide of the controls, so they vanish sDefaultTimeout ms after start
     * unless tapped.
     */
    private fun initControl() {
        mHandler?.sendMessageDelayed(mHandler?.obtainMessage(FADE_OUT_CONTRAL), sDefaultTimeout.toLong())
    }

    private fun initEmoji() {
        emojiAdapter = EmojiAdapter(this, et_input_content)
        // Emoji grid with 7 columns. The adapter gets the input field so it can write picked
        // emojis into it.
        recyclerView_emoji?.layoutManager = GridLayoutManager(this, 7)
        recyclerView_emoji?.adapter = emojiAdapter
        var data = EaseDefaultEmojiconDatas.getData().toList()
        emojiAdapter.setNewData(data as ArrayList<EaseEmojicon>?)
    }

    /**
     * 聊天数据初始化
     */
    private fun initChatData() {
        // With no conversation there is no chat, so the screen goes straight to landscape full
        // screen. The steps match the full-screen button, including closing an open emoji panel.
        if (AppUtil.isEmpty(conversationId)) {
            iv_full_screen.visibility = View.GONE
            hideKeyBoard(false)
            attrs!!.flags = attrs!!.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN // 设置当前Window为全屏
            window.attributes = attrs
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ll_bottom.visibility = View.GONE
            view_top.visibility = View.GONE
            setFitFullScreen() // 调整textureView的大小
            if (iv_biaoqing.isSelected) {
                iv_biaoqing.isSelected = false
                recyclerView_emoji.visibility = View.GONE
                view_line_two.visibility = View.GONE
                iv_delete_emoji.visibility = View.GONE
            }
        } else {
            // Joins the group through the presenter, then loads the local history for the same id.
            mPresenter?.JoinGroup(conversationId) // 加入群组
            getchatCavers(conversationId) // 加载聊天记录
        }
    }

    private fun getchatCavers(chatId: String?) {
        // Reads only the locally stored conversation. A null result leaves the empty list set in
        // initialize and logs a count of 0.
        val con = EMClient.getInstance().chatManager().getConversation(chatId)
        if (con != null) {
            var emMessageList = con.allMessages
            // Replaces the adapter data only when there are messages, so an empty conversation
            // keeps the current list.
            if (emMessageList != null && emMessageList.size > 0) {
                chatAdapter.setNewData(emMessageList)
            }
            Lite.logger.i("mesagecavers", "获取记录成功:所有消息数量=${emMessageList.size}" + "/n" + "消息内容${emMessageList.toString()}")
        } else {
            Lite.logger.i("mesagecavers", "获取记录成功:所有消息数量=${0}" + "/n" + "消息内容")
        }
    }

    private fun initEventListener() {
        iv_video_back.setOnClickListener(this) // 返回按钮
        err_work.setOnClickListener(this) // 返回按钮
        iv_full_screen.setOnClickListener(this) // 全屏点击事件
        rl_send.setOnClickListener(this) // 发送按钮
        iv_biaoqing.setOnClickListener(this) // 表情按钮
        et_input_content.setOnClickListener(this) // 聊天输入框点击事件
        rl_play_content.setOnClickListener(this) // rl_play_content点击事件
        rl_lock_screen.setOnClickListener(this) // rl_lock_screen点击事件
        reload_tv.setOnClickListener(this)

        // ACTION_UP on the chat list is forwarded as a click on rl_message, which closes the
        // keyboard and emoji panel. Returning false leaves scrolling to the list.
        recyclerview_message.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
                rl_message.performClick()
            }
            return@OnTouchListener false
        })

        rl_message.setOnClickListener(this) // rl_message点击事件
        // Deletes one character the way backspace would, by dispatching a soft-keyboard DEL
        // key-down to the input. It does nothing when the input is empty.
        iv_delete_emoji.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!TextUtils.isEmpty(et_input_content.text)) {
                    val keyCode = KeyEvent.KEYCODE_DEL
                    val event = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE)
                    et_input_content.dispatchKeyEvent(event)
                }
            }
        })
        // Registers the chat receive listener; onDestroy unregisters it.
        HuanXinHelper.registMessageReceiveListener()
        mChildOfContent = ll_all.getChildAt(0)
        // The global layout listener fires on every layout pass of the first child of ll_all,
        // which is where keyboard changes show up.
        mChildOfContent?.viewTreeObserver?.addOnGlobalLayoutListener {
            possiblyResizeChildOfContent()
        }
    }

    /**
     * 接口功能描述：//监听全局Layout，在Layout发生改变的时候，判断显示和隐藏键盘，rv滑动到底部
     */
    private fun possiblyResizeChildOfContent() {
        // The method acts only when the visible height differs from the last pass. It then records
        // the new height so repeated passes with the same height are ignored.
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val rootViewHeight = mChildOfContent!!.rootView.height
            val heightDifference = rootViewHeight - usableHeightNow
            // A gap above a quarter of the root height counts as the keyboard being open. For
            // example, root 1920 and visible 1100 give 820 > 480. The chat then scrolls to its
            // last item and the emoji button shows the emoji icon.
            if (heightDifference > rootViewHeight / 4) {
                if (chatAdapter != null) {
                    recyclerview_message.scrollToPosition(chatAdapter.data.size - 1)
                }
                iv_biaoqing.setImageResource(R.drawable.icon_biaoqing)
            }
            mChildOfContent!!.requestLayout()
            usableHeightPrevious = usableHeightNow

        }
        //EditText监听
        et_input_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    rl_send.visibility = View.VISIBLE
                } else {
                    rl_send.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }
        })
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        // The visible display frame shrinks when the soft keyboard covers part of the window, so
        // its height tracks the keyboard.
        mChildOfContent!!.getWindowVisibleDisplayFrame(r)
        var usableHeightK = r.bottom - r.top

        return usableHeightK
    }

    override fun onClick(v: View?) {
        // Repeated taps within AppUtil's double-click window are dropped before any branch runs.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_video_back, R.id.err_work -> {
                // With no conversation the screen was forced to landscape, so back reports the
                // exit right away and returns without restoring portrait.
                if (AppUtil.isEmpty(conversationId)) { //会话ID为空走这里
                    /**
                     * 学生 主动退出教室 场景：观看课程视频 type1
                     */
                    endTime = System.currentTimeMillis()
                    // Arguments are "1", packageId, courseId, the seconds since mCount from
                    // getTime, and the exit reason.
                    mPresenter?.pushProcess("1", packageId, courseId.toString(), getTime(mCount, endTime).toString(), "主动退出教室")
                    return
                }
                hideKeyBoard(false)//隐藏键盘
                // In landscape, back only returns to portrait and keeps the activity open. In
                // portrait it reports the exit.
                if (IS_ORIENTATION_LANDSCAPE) {
                    if (attrs != null) {
                        // Clears only the FULLSCREEN bit, leaving the other window flags as they
                        // were.
                        attrs?.flags = attrs?.flags!! and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()  //还原当前window状态
                    }
                    window.attributes = attrs
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) // 设置退出全屏模式
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    ll_bottom.visibility = View.VISIBLE// 竖屏时显示布局
                    view_top.visibility = View.VISIBLE// 竖屏时显示布局
                    quitFullScreen() // 调整textureView的大小
                } else {
                    /**
                     * 学生 主动退出教室 场景：观看课程视频 type1
                     */
                    endTime = System.currentTimeMillis()
                    mPresenter?.pushProcess("1", packageId, courseId.toString(), getTime(mCount, endTime).toString(), "主动退出教室")
                }
            }
            R.id.iv_full_screen -> {
                hideKeyBoard(false) //隐藏键盘
                // Toggles on IS_ORIENTATION_LANDSCAPE. A second tap before the rotation callback
                // arrives would therefore repeat the same direction.
                if (!IS_ORIENTATION_LANDSCAPE) {
                    attrs!!.flags = attrs!!.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN // 设置当前Window为全屏
                    window.attributes = attrs
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ll_bottom.visibility = View.GONE
                    view_top.visibility = View.GONE
                    setFitFullScreen() // 调整textureView的大小
                    if (iv_biaoqing.isSelected) {
                        iv_biaoqing.isSelected = false
                        recyclerView_emoji.visibility = View.GONE
                        view_line_two.visibility = View.GONE
                        iv_delete_emoji.visibility = View.GONE
                    }
                } else {
                    attrs!!.flags = attrs!!.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()  //还原当前window状态
                    window.attributes = attrs
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) // 设置退出全屏模式
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    ll_bottom.visibility = View.VISIBLE
                    view_top.visibility = View.VISIBLE
                    quitFullScreen() // 调整textureView的大小
                }
            }
            // Sends the trimmed text only when a conversation id exists. After sending, it clears
            // the input and hides the send button. The chat list is updated by onMessageSend
            // events, not here.
            R.id.rl_send -> {
                if (!AppUtil.isEmpty(conversationId)) {
                    //获取edittext内容
                    val msg = et_input_content.text.toString()
                    //去除两端空格
                    val chatContent = msg.trim()
                    if (TextUtils.isEmpty(chatContent)) {
                        ToastUtils.showToast("发送内容不能为空")
                    } else {
                        HuanXinHelper.sendTextMessage(chatContent, conversationId + "")
                        //发送完后清空输入区
                        et_input_content.setText("")
                        rl_send.visibility = View.GONE
                    }
                } else {
                    ToastUtils.showToast("发送失败，无效的会话Id") // 无效的会话id
                }
            }
            R.id.iv_biaoqing -> {
                // Selected means the emoji panel is open. Tapping closes the panel and brings back
                // the keyboard; otherwise the keyboard is hidden with the keyboard icon shown and
                // OnClickThread takes over.
                if (iv_biaoqing.isSelected) {
                    showKeyBoard() //显示键盘
                    iv_biaoqing.isSelected = false
                    recyclerView_emoji.visibility = View.GONE
                    view_line_two.visibility = View.GONE
                    iv_delete_emoji.visibility = View.GONE
                } else {
                    hideKeyBoard(true) //隐藏键盘
                    val thread = OnClickThread(this)
                    thread.start()
                }
            }
            R.id.et_input_content -> {
                // Tapping the input while the emoji panel is open swaps the panel for the
                // keyboard.
                if (iv_biaoqing.isSelected) {
                    showKeyBoard() //显示键盘
                    iv_biaoqing.isSelected = false
                    recyclerView_emoji.visibility = View.GONE
                    view_line_two.visibility = View.GONE
                    iv_delete_emoji.visibility = View.GONE
                }
            }
            R.id.rl_message -> {
                hideKeyBoard(false)
                if (iv_biaoqing.isSelected) {
                    iv_biaoqing.isSelected = false
                    recyclerView_emoji.visibility = View.GONE
                    view_line_two.visibility = View.GONE
                    iv_delete_emoji.visibility = View.GONE
                }
            }
            R.id.rl_play_content -> {
                // Taps on the video toggle the controls. Showing goes through SHOW_CONTRAL with no
                // delay, so the fade timer restarts as well.
                if (ll_control.visibility == View.GONE) {
                    mHandler?.sendMessageDelayed(mHandler?.obtainMessage(SHOW_CONTRAL), 0)
                } else {
                    hideController()
                }
            }
            R.id.rl_lock_screen -> { //rl_lock_screen点击事件
                // Locking hides the top bar and control bar immediately. Unlocking shows the
                // controls and schedules a fresh fade.
                if (!LOCK_SCREEN_FLAG) {
                    iv_lock_screen.setImageResource(R.drawable.lock_screen) // 锁屏图标
                    LOCK_SCREEN_FLAG = true
                    ll_top.visibility = View.GONE
                    ll_control.visibility = View.GONE
                } else {
                    iv_lock_screen.setImageResource(R.drawable.un_lock_screen) // 解锁图标
                    LOCK_SCREEN_FLAG = false
                    showController()
                    // Any pending fade is removed first, so only one FADE_OUT_CONTRAL is ever
                    // queued from this path.
                    mHandler?.removeMessages(FADE_OUT_CONTRAL)
                    mHandler?.sendMessageDelayed(mHandler?.obtainMessage(FADE_OUT_CONTRAL), sDefaultTimeout.toLong())
                }
            }
            R.id.reload_tv -> {
                // Reloads the same URL and restarts playback. It then reports the last errCode
                // with the averaged speed and clears the samples, so the next report averages only
                // newer ones.
                player?.switchContentPath(mVideoUrl)
                player?.start()
                var speadAndXz = getNetSpeadBys()
                mPresenter?.pushErroMsg("1", mVideoUrl, errCode.toString(), NetErrCode.getInstance().getErrMsg(errCode), speadAndXz)
                list?.clear()
            }
        }
    }

    /**
     * Created on the thread that builds the activity and tied to that thread's looper. onDestroy
     * sets it to null, after which every mHandler?. call does nothing.
     */
    private var mHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FADE_OUT_CONTRAL) { //隐藏控制按钮
                hideController()
            } else if (msg.what == SHOW_CONTRAL) {
                //显示控制按钮，并延时隐藏
                showController()
                removeMessages(FADE_OUT_CONTRAL)
                sendMessageDelayed(obtainMessage(FADE_OUT_CONTRAL), sDefaultTimeout.toLong())
            } else if (msg.what == 101010) {
                var check = (msg.obj as String)
                getNetSpead(check)
            }
        }
    }

    private fun getNetSpead(sp: String) {
        list?.add(sp)
        // 只保留最近60个速率样本
        if (list.size > 60) {
            list.removeAt(0)
        }
    }

    /**
     * NELivePlayer播放器初始化
     */
    private fun initPlayer() {
        // PlayerManager.init must run before buildLivePlayer, and the decode listener is attached
        // through these options.
        config = SDKOptions() //SDK初始化参数
        config?.supportDecodeListener = mOnSupportDecodeListener // 软/硬解码数据
        //播放器私有配置
        config?.privateConfig = NEPlayerConfig()
        PlayerManager.init(this, config)
        // 解码优先级
        val options = VideoOptions()
        if (mHardware) {
            options.hardwareDecode = true // 硬解优先
        } else {
            options.hardwareDecode = false // 软解优先
        }
        // isPauseInBackground is false, so this is true and playback is allowed to continue in the
        // background.
        options.isPlayLongTimeBackground = !isPauseInBackground
        options.bufferStrategy = VideoBufferStrategy.LOW_LATENCY // 直播低延时
        // The player is built with mVideoUrl as filled in initialize, using the low-latency buffer
        // strategy.
        player = PlayerManager.buildLivePlayer(this, mVideoUrl, options)
        intentToStartBackgroundPlay()
        // 设置一个播放相关的观察者
        start()
        // The render view is attached after start, with FIT scaling.
        player?.setupRenderView(textureView, VideoScaleMode.FIT)
    }

    /**
     * 播放器视频大小初始化
     */
    private fun initVideoSize() {
        val layoutParams1 = textureView.layoutParams as RelativeLayout.LayoutParams
        // Keeps a 16:9 box across the screen width. For example, 1080 gives 1080 * 9 / 16 = 607,
        // truncated from 607.5.
        layoutParams1.height = (AppUtil.getScreenWidth() * 9) / 16
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT
        textureView.layoutParams = layoutParams1

        val layoutParams2 = rl_top.layoutParams as LinearLayout.LayoutParams
        layoutParams2.height = (AppUtil.getScreenWidth() * 9) / 16
        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT
        rl_top.layoutParams = layoutParams2
    }

    /**
     * 从前台切换到后台，播放服务创建
     */
    private fun intentToStartBackgroundPlay() {
        // 开启后台服务，保障进程不会再应用切换到后台时被过早的终止
        if (!mHardware && !isPauseInBackground) {
            // With both flags false, the player service is started every time initPlayer runs.
            PlayerService.intentToStart(this)
        }
    }

    /**
     * 从后台切换到前台，播放服务销毁
     */
    private fun intentToStopBackgroundPlay() {
        // 停止后台服务
        if (!mHardware && !isPauseInBackground) {
            PlayerService.intentToStop(this)
            // Clears the player reference as well, so later player?. calls do nothing.
            player = null
        }
    }

    /**
     * 调起播放器，播放视频
     */
    private fun start() {
        // Registration with true adds each observer; releasePlayer passes false for the same two
        // objects to remove them.
        player?.registerPlayerObserver(playerObserver, true) // 设置一个播放相关的观察者
        player?.registerPlayerObserver(zhiBoPlayerObserver, true)
        player?.start() // 调用这个接口，播放才真正开始;start接口，在播放启动的任何阶段都可以调用
    }

    /**
     * Handed this activity. Like playerObserver, it is created during construction, before
     * initialize registers it.
     */
    private val zhiBoPlayerObserver = ZhiBoPlayerObserver(this)

    /**
     * 视频播放观察者
     */
    private val playerObserver = object : LivePlayerObserver() {
        override fun onLive(id: String?) {
        }

        override fun onPlayError(pid: String?, code: Int, extra: Long, configTag: String?) {
            // Errors are handled only for the current player's id. The code is stored so that
            // reload can report it later.
            if (pid != null && pid == player?.playerId) {
                errCode = code
                isCheck = true
                // The tip dialog appears only when the width captured in initialize was smaller
                // than the height.
                if (screanWidth < screanHeigh) {
                    showNetWorkTipDialog("")
                }
                var speadAndXz = getNetSpeadBys()
                mPresenter?.pushErroMsg("1", mVideoUrl, errCode.toString(), NetErrCode.getInstance().getErrMsg(errCode) + "", speadAndXz)
            }
        }

        override fun onAutoRetry(url: String?, ercd: Int, ext: Long, reason: String?) {
            if (player?.playerId == null) return
            // Shows a toast on each automatic retry, with the code and the NetErrCode message for
            // it.
            Toast.makeText(applicationContext, "播放器 " + player?.playerId + "正在重试, 出错误码:" + ercd + ", 错误描述: " + NetErrCode.getInstance().getErrMsg(ercd) + "", Toast.LENGTH_SHORT).show();
        }

        override fun onAutoRetryFailed(url: String?, ercd: Int, ext: Long, reason: String?) {
            if (player?.playerId == null) return
            isCheck = true
            // Stops sampling, so later averages use only the samples taken before the failure.
            mNetSpeedTimer?.stopSpeedTimer()
        }
    }

    /**
     * 被切换到后台时，播放服务创建
     */
    private fun enterBackgroundPlay() {
        if (!mHardware && !isPauseInBackground) {
            // Called from onStop, so the player is handed to PlayerService before onActivityStop
            // runs.
            PlayerService.setMediaPlayer(player)
        }
    }

    /**
     * 销毁
     */
    private fun releasePlayer() {
        // Returns at once when there is no player. This makes the second call, from onBackPressed
        // and then onDestroy, do nothing.
        if (player == null) {
            return
        }
        // Observers are removed and the render view is detached before stop, so no callbacks or
        // frames reach this activity during teardown.
        player?.registerPlayerObserver(playerObserver, false)
        player?.registerPlayerObserver(zhiBoPlayerObserver, false)
        player?.setupRenderView(null, VideoScaleMode.NONE)
        textureView.releaseSurface()
        player?.stop()
        player = null
        intentToStopBackgroundPlay()
    }

    /**
     * 全屏
     */
    private fun setFitFullScreen() {
        val layoutParams1 = textureView.layoutParams as RelativeLayout.LayoutParams
        layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT
        // The height fills the parent, and the width keeps 16:9 against the captured width. For
        // example, 1080 gives 1080 * 16 / 9 = 1920.
        layoutParams1.width = (screanWidth * 16) / 9
        textureView.layoutParams = layoutParams1

        val layoutParams2 = rl_top.layoutParams as LinearLayout.LayoutParams
        layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT
        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT
        rl_top.layoutParams = layoutParams2
    }

    /**
     * 退出全屏
     */
    private fun quitFullScreen() {
        val layoutParams1 = textureView.layoutParams as RelativeLayout.LayoutParams
        // Restores the portrait 16:9 height from the captured width, the same value initVideoSize
        // computes.
        layoutParams1.height = (screanWidth * 9) / 16
        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT
        textureView.layoutParams = layoutParams1

        val layoutParams2 = rl_top.layoutParams as LinearLayout.LayoutParams
        layoutParams2.height = (screanWidth * 9) / 16
        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT
        rl_top.layoutParams = layoutParams2
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // In landscape the lock button is shown and the full-screen icon switches to its exit
        // form.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 当前横屏
            if (rl_lock_screen.visibility == View.GONE) { // 如果锁屏按钮为隐藏状态，则显示锁屏按钮
                rl_lock_screen.visibility = View.VISIBLE
            }
            iv_full_screen.setImageResource(R.drawable.icon_not_full_screen) // 切换按钮图标
            IS_ORIENTATION_LANDSCAPE = true
        } else {
            // Leaving landscape always unlocks and makes the full-screen and back buttons
            // clickable again, so portrait never stays locked.
            if (LOCK_SCREEN_FLAG) { // 如果是横屏状态，竖屏前需要解锁屏幕
                LOCK_SCREEN_FLAG = false
                iv_lock_screen.setImageResource(R.drawable.un_lock_screen) // 解锁图标
                iv_full_screen.isClickable = true
                iv_video_back.isClickable = true // 可点击返回键
            }
            if (rl_lock_screen.visibility == View.VISIBLE) { // 如果锁屏按钮为显示状态，则隐藏锁屏按钮
                rl_lock_screen.visibility = View.GONE
            }
            iv_full_screen.setImageResource(R.drawable.icon_full_screen) // 切换按钮图标
            IS_ORIENTATION_LANDSCAPE = false
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Tells the player the activity is visible again.
        player?.onActivityResume(true) // 调用这个接口，表示上层的Activity已经处于可见状态了
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // The player goes to the background service first, then is told the activity has stopped.
        enterBackgroundPlay()
        player?.onActivityStop(true) // 调用这个接口，表示上层的Activity已经处于停止状态了
    }

    /**
     * 接收消息receiveMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceived(mMessageReceived: EventUtils.MessageReceived) {
        // Keeps only messages addressed to the current conversation. The others are logged and
        // dropped.
        val ms = mMessageReceived.messages
        var mutableListOf = mutableListOf<EMMessage>()
        if (ms != null && ms.size > 0) {
            for (m in ms) {
                Log.e("======", "====message.to=====${m.to}")
                if (m.to == conversationId) {
                    mutableListOf.add(m)
                }
            }
        }
        if (mutableListOf.size > 0) {
            // Appends when the list already has messages and otherwise replaces it. The list is
            // then refreshed and scrolled to the newest item.
            if (chatAdapter.data != null && chatAdapter.data.size > 0) {
                chatAdapter.addData(mutableListOf)
            } else {
                chatAdapter.setNewData(mutableListOf)
            }
            chatAdapter.notifyDataSetChanged()
            recyclerview_message.scrollToPosition(chatAdapter.data.size - 1)
        }
    }

    /**
     * 消息发送messageSend
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onMessageSend(mMessageSend: EventUtils.MessageSend) {
        val m = mMessageSend.message
        val mutableListOf = mutableListOf(m)
        if (chatAdapter.data != null && chatAdapter.data.size > 0) {
            chatAdapter.addData(mutableListOf)
        } else {
            chatAdapter.setNewData(mutableListOf)
        }
        chatAdapter.notifyDataSetChanged()
        recyclerview_message.scrollToPosition(chatAdapter.data.size - 1)
    }

    /**
     * 消息发送失败 onMessageSendError
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onMessageSendError(mMessageSendError: EventUtils.MessageSendError) {
        // Code 215 gets its own toast; every other code gets the generic failure toast.
        if (mMessageSendError.code == 215) {
            ToastUtils.showToast("禁言中")
        } else {
            ToastUtils.showToast("消息发送失败")
        }
    }

    override fun onBackPressed() {
        // The player is released before the activity finishes.
        releasePlayer()
        super.onBackPressed()
    }

    override fun finishView() {
        // The presenter's request to close goes through onBackPressed, so the player is released.
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyBoard(false)
        releasePlayer()
        HuanXinHelper.unRegistMessageReceiveListener()
        // Pending control and speed messages are dropped before the handler is cleared. The speed
        // timer is stopped last.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        mNetSpeedTimer?.stopSpeedTimer()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back reports the exit with the watched seconds and returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endTime = System.currentTimeMillis()
            mPresenter?.pushProcess("1", packageId, courseId.toString(), getTime(mCount, endTime).toString(), "主动退出教室")
            return false

        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 播放器在解码器支持时自动开启硬解，否则开启软解;
     * 默认会设置回调，如需取消，将该接口设置为null即可
     */
    private val mOnSupportDecodeListener = NELivePlayer.OnSupportDecodeListener {
        // Returns true for every decode-support callback.
        true
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyBoard(showKeyboard: Boolean) {
        // The flag only picks the emoji button icon: true shows the keyboard icon and false shows
        // the emoji icon. The soft keyboard is hidden either way.
        if (showKeyboard) {
            iv_biaoqing.setImageResource(R.drawable.icon_keyboard)
        } else {
            iv_biaoqing.setImageResource(R.drawable.icon_biaoqing)
        }
        (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(et_input_content.windowToken, 0)
    }

    /**
     * 显示键盘
     */
    private fun showKeyBoard() {
        val imm = (this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        // Requests the soft keyboard for the chat input field.
        imm.showSoftInput(et_input_content, 2)
    }

    /**
     * 隐藏播放器其他控件
     */
    private fun hideController() {
        // Hides the control bar, top bar and lock button together, and records that the controls
        // are hidden.
        ll_control.visibility = View.GONE
        ll_top.visibility = View.GONE
        rl_lock_screen.visibility = View.GONE
        isShowController = false
    }

    /**
     * 显示播放器其他控件
     */
    private fun showController() {
        //是否横屏
        if (IS_ORIENTATION_LANDSCAPE) {
            rl_lock_screen.visibility = View.VISIBLE
            if (!LOCK_SCREEN_FLAG) { //如果没有被锁屏，则显示下方控制栏
                ll_control.visibility = View.VISIBLE
                ll_top.visibility = View.VISIBLE
            }
        } else {
            rl_lock_screen.visibility = View.GONE
            ll_control.visibility = View.VISIBLE
            ll_top.visibility = View.VISIBLE
        }
        isShowController = true
    }

    fun showNetWorkTipDialog(tip: String) {
        // The popup cannot be closed by back or by an outside touch. NetErrorTipListener gets this
        // activity and the tip text.
        val mRecordCountPopup = NetErrorTipPopup(this)
        mRecordCountPopup.setOnInitPopupListener(NetErrorTipListener(this, tip))
        XPopup.get(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(false) //触摸外部是否关闭弹窗，默认为true
                .asCustom(mRecordCountPopup)
                .show()
    }

    /**
     * 网络是否连接
     */
    fun isNetworkAvailable(context: Context): Boolean {
        // Returns true only when an active network exists, reports connected and is in the
        // CONNECTED state. It returns false in every other case.
        val manager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager != null) {
            val networkinfo = manager.activeNetworkInfo
            if (networkinfo != null && networkinfo.isConnected()) {
                if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        }
        return false
    }

    fun isStatusBarEnabled(): Boolean { //去掉最上面的状态栏
        return false
    }
}
