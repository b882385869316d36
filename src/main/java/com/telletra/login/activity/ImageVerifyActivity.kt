/*
 * Fetches an image verification code, shows it, and returns the user's typed answer to the calling
 * screen. initData reads the "image" URL and the "key" from the response's "data" object. It keeps
 * the key in uuid and passes the URL through handler to Glide. onClickAgainImage repeats the
 * fetch, replacing both. submitVertical returns uuid and the typed code as result 102 and closes
 * the screen.
 */
package com.telletra.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.valbetix.lib_common.base.java.ZbBaseActivity
import com.valbetix.lib_common.tools.TitleCommonLayout
import com.valbetix.lib_common.util.APIConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.login.R
import compat.StringCompat
import java.io.IOException
import tools.Lite

class ImageVerifyActivity : ZbBaseActivity() {

    private var varcodeImage: ImageView? = null
    private var again_image: TextView? = null
    private var titleCommonLayout: TitleCommonLayout? = null
    private var image_code_et: EditText? = null
    /**
     * Key from the last fetch that got past reading it. Written by the fetch task and read in
     * submitVertical; it stays null until a fetch assigns it.
     */
    private var uuid: String? = null

    fun getVarcodeImage(): ImageView? {
        return varcodeImage
    }

    fun setVarcodeImage(varcodeImage: ImageView?) {
        this.varcodeImage = varcodeImage
    }

    fun getAgain_image(): TextView? {
        return again_image
    }

    fun setAgain_image(again_image: TextView?) {
        this.again_image = again_image
    }

    fun getTitleCommonLayout(): TitleCommonLayout? {
        return titleCommonLayout
    }

    fun setTitleCommonLayout(titleCommonLayout: TitleCommonLayout?) {
        this.titleCommonLayout = titleCommonLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.imageverify_layout)
        varcodeImage = findViewById(R.id.varcodeImage)
        again_image = findViewById(R.id.again_image)
        titleCommonLayout = findViewById(R.id.title)
        if (titleCommonLayout != null) {
            titleCommonLayout!!.setCenterText(true, "身份验证")
        }
        image_code_et = findViewById(R.id.image_code_et)
    }

    override fun initView() {
        super.initView()
    }

    /**
     * Built without a Looper, so it binds to the thread that constructs the activity and runs
     * handleMessage there, which hands the fetched URL over to the view code.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A reply can arrive after the screen has closed, and Glide.with rejects a destroyed
            // activity, so late messages are dropped.
            if (isFinishing || isDestroyed) return
            when (msg.what) {
                // what = 1 carries the image URL in obj. Memory and disk caching are off, so a
                // refetch redraws from the network even when the URL repeats.
                1 -> //图形验证码
                    Glide.with(this@ImageVerifyActivity)
                            .load(msg.obj)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(varcodeImage!!)
            }
        }
    }

    override fun initData() {
        Lite.tasks.postRunnable {
            try {
                // The response must hold a "data" object; if it is missing or not an object, the
                // cast throws and no image is shown.
                val jsonObject = JSON.parseObject(
                    Lite.http.get(APIConfig.getHostUrl(APIConfig.IMAGVACODE))
                )["data"] as JSONObject
                // A missing "image" or "key" gives null here rather than an exception, and a null
                // URL still goes on to handler and Glide.
                val url = jsonObject["image"] as String?
                uuid = jsonObject["key"] as String?
                val message = Message()
                message.what = 1
                message.obj = url
                handler.sendMessage(message)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ClassCastException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    fun onClickAgainImage(view: View?) {
        initData()
    }

    fun submitVertical(view: View?) {
        // When StringCompat.isNotNull does not accept the typed text, a prompt toast appears and
        // the screen stays open.
        if (StringCompat.isNotNull(image_code_et!!.text.toString())) {
            val intent = Intent()
            intent.putExtra("uuid", uuid)
            intent.putExtra("imageCode", image_code_et!!.text.toString())
            // The caller receives extras "uuid" and "imageCode"; uuid can still be null if no
            // fetch has set it.
            setResult(102, intent)
            val inputMethodManager =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0
            )
            finish()
        } else {
            ToastUtils.showToast("请输入验证码")
        }
    }
}
