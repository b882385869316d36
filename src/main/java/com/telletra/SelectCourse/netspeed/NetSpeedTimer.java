/*
 * The chainable setters must run before startSpeedTimer, since delayTime and periodTime are read
 * only when the task is scheduled. stopSpeedTimer cancels the timer and is harmless to call more
 * than once. Sampling runs on the Timer's own thread and reaches the UI only through Messages sent
 * to the handler.
 */
package com.telletra.SelectCourse.netspeed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时采样下载网速：每个周期从 NetSpeed 取一次速率（KB/s），以 what=NET_SPEED_TIMER_DEFAULT、obj=速率字符串发给 handler
 */
public class NetSpeedTimer {
    /**
     * The what code the handler checks to tell speed updates from its other messages.
     */
    public static final int NET_SPEED_TIMER_DEFAULT = 101010;

    private final Context mContext;
    private final NetSpeed mNetSpeed;
    private final Handler mHandler;
    private long delayTime = 1000;
    private long periodTime = 1000;
    private Timer mTimer;

    public NetSpeedTimer(Context context, NetSpeed netSpeed, Handler handler) {
        this.mContext = context;
        this.mNetSpeed = netSpeed;
        this.mHandler = handler;
    }

    public NetSpeedTimer setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public NetSpeedTimer setPeriodTime(long periodTime) {
        this.periodTime = periodTime;
        return this;
    }

    /**
     * 开始采样；已在采样时先停掉旧的定时器
     */
    public void startSpeedTimer() {
        stopSpeedTimer();
        // The app's Linux uid, read once and used for every sample.
        final int uid = mContext.getApplicationInfo().uid;
        // A daemon thread, so the timer alone does not keep the process alive.
        mTimer = new Timer("NetSpeedTimer", true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String speed = mNetSpeed.getNetSpeed(uid);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = NET_SPEED_TIMER_DEFAULT;
                    msg.obj = speed;
                    mHandler.sendMessage(msg);
                }
            }
        }, delayTime, periodTime);
    }

    public void stopSpeedTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
