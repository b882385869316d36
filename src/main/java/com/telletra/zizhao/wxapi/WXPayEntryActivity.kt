/*
 * Receives WeChat SDK callbacks for payments and turns a pay result into an app-wide event or
 * message. onCreate builds the API object and hands it the launching intent. onNewIntent does the
 * same for a reused instance, so it depends on api having been set in onCreate. The SDK then calls
 * onResp, which acts only on pay responses. A cancel posts a give-up event, a general error shows
 * a toast and success posts a success event, and each of these closes the activity.
 */
package com.telletra.zizhao.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.telletra.CommonLibrary.utils.ConstantUtils
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e("========","==onCreate======")

        api = WXAPIFactory.createWXAPI(this, ConstantUtils.WECHAT_APP_ID)

        api?.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The non-null assertion relies on onCreate having created api before any new intent
        // arrives.
        api!!.handleIntent(intent, this)
        Log.e("========","==onNewIntent======")

    }

    override fun onReq(req: BaseReq) {

        Log.e("========","==req======"+req)
    }

    override fun onResp(resp: BaseResp) {
        Log.e("========","==onResp======")
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any other error code, and every non-pay response, leaves the activity open.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    EventBus.getDefault().post(EventUtils.WechatPayGiveup())
                    finish()
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    ToastUtils.showToast("支付出错")
                    finish()
                }
                BaseResp.ErrCode.ERR_OK -> {
                    EventBus.getDefault().post(EventUtils.WechatPaySuccess())
                    finish()
                }
            }
        }
    }
}
