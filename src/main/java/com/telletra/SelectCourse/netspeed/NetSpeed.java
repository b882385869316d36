/*
 * Estimates download speed in KB per second from the change in received bytes between two
 * getNetSpeed calls on the same object, which keeps the previous reading and time between calls.
 */
package com.telletra.SelectCourse.netspeed;

import android.net.TrafficStats;

public class NetSpeed {
    private static final String TAG = NetSpeed.class.getSimpleName();
    /**
     * Reading and time from the previous call; both start at zero.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    /**
     * 获取下载网速
     */
    public String getNetSpeed(int id) {
        // Example: 500 KB more over 2000 ms gives 500 * 1000 / 2000 = 250, returned as "250";
        // integer division drops fractions.
        long nowTotalRxBytes = getTotalRxBytes(id);
        // 单位：KB
        long nowTimeStamp = System.currentTimeMillis();

        // 时间间隔 毫秒
        long calculationTime = (nowTimeStamp - lastTimeStamp);
        // 字节差
        long calculationByte = (nowTotalRxBytes - lastTotalRxBytes);
        //平均每秒传输的KB数
        long speed = calculationByte * 1000 / calculationTime;
        // Becomes the baseline for the next call.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        return String.valueOf(speed);
    }

    /**
     * 获取设备总接收流量（KB），该uid不支持流量统计时返回0
     */
    public long getTotalRxBytes(int id) {
        // The uid is only checked for support; the value returned is the device-wide total divided
        // by 1024.
        return TrafficStats.getUidRxBytes(id) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
        // 转为KB
    }
}
