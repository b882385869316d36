/*
 * Turns a push message string into a ReceiverInfo and acts on it by push channel. For the two
 * channels handled, it reads the JSON in extra. A tap (openstate 4) routes through ARouter:
 * msgType "2" with a msgLink goes to the banner detail route through JumptoActivity, and any other
 * msgType goes to the message route. Every other openstate posts a HaveNesMessage event instead.
 */
package com.telletra.main.manager;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telletra.CommonLibrary.utils.EventUtils;
import com.telletra.main.bean.ReceiverInfo;
import com.telletra.main.module.PushTargetEnum;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import tools.Lite;

/**
 * Keeps one shared instance. The Activity given on the first getInstance call is held weakly, so
 * a destroyed screen is not kept in memory.
 */
public class SendNoticeManager {
    private static SendNoticeManager instance;
    WeakReference<Activity> context;
    private SendNoticeManager() {
    }

    /**
     * Only the first call creates the instance and stores its Activity; later calls return that
     * same object and ignore the Activity they pass.
     */
    public static SendNoticeManager getInstance(Activity context) {
        if (instance == null) {
            instance = new SendNoticeManager();
            instance.context = new WeakReference<>(context);
        }
        return instance;
    }

    /**
     * 处理推送消息：openstate 为 4 时按 extra 中的 msgType 跳转，否则通知有新消息。
     */
    public void HandlePushMsg(String message ,int openstate){
        ReceiverInfo pushBean = JSON.parseObject(message, ReceiverInfo.class);
        PushTargetEnum targetEnum = pushBean.getPushTarget();
        // Switching on an enum throws NullPointerException if getPushTarget returns null.
        switch (targetEnum){
            case JPUSH://极光
            case XIAOMI://小米
                JSONObject extra = JSON.parseObject(pushBean.getExtra());
                // If extra is null or lacks a msgType key, nothing happens: no navigation and no
                // event.
                if(extra != null && extra.containsKey("msgType")){
                    String msgType = extra.getString("msgType");
                    if(openstate==4) {//点击
                            if (msgType.equals("2")) {
                                // msgType "2" without msgLink is only logged, and the user is not
                                // sent anywhere.
                                if (extra.containsKey("msgLink")) {
                                    String msgLink = extra.getString("msgLink");
                                    Lite.logger.i("push", "msgType--" + msgType + "--------msgLink=" + msgLink);
                                    // msgType is "2" here, so JumptoActivity takes its "2" branch
                                    // and opens the banner route with msgLink as mUrl.
                                    JumptoActivity(msgType + "", msgLink);
                                } else {
                                    Lite.logger.i("msg", "no msgLink--");
                                }
                            }else {
                                ARouter.getInstance().build("/MessageActivity/service").navigation();
                                //跳转到信息通知中心!
                            }
                    }else {
                        EventBus.getDefault().post(new EventUtils.HaveNesMessage());
                    }
                }
                break;
            // These four channels produce no action.
            case HUAWEI:
                break;
            case OPPO:
                break;
            case MEIZU:
                break;
            case VIVO:
                break;
        }

    }

    /**
     * Only msgType "2" navigates, passing msgLink as the mUrl string extra; any other value does
     * nothing.
     */
    public void JumptoActivity(String msgType,String msgLink){
        switch (msgType) {
            case "2"://2表示链接
                ARouter.getInstance().build("/BannerDetailActivity/service").withString("mUrl",msgLink).navigation();
                break;
            default:
        }
    }
}
