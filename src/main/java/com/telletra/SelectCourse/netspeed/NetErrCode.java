/*
 * Translates numeric playback error codes into Chinese messages through one shared instance:
 * callers get it from getInstance() and then call getErrMsg(code).
 */
package com.telletra.SelectCourse.netspeed;

public class NetErrCode {
    /**
     * The single shared instance; it stays null until the first getInstance() call creates it, and
     * the private constructor leaves that method as the only way to build one.
     */
    private  static  NetErrCode instance;
    //声明一个空的构造器  单例模式
    private  NetErrCode(){

    }
    //获取单例的方法
    public static NetErrCode getInstance(){
        if (instance==null){
            instance=new NetErrCode();
        }
        return instance;
    }


    /**
     * Holds the last message produced; each getErrMsg call overwrites it before returning it, so
     * every caller of the instance shares this value.
     */
    private String errMsg;
    public String getErrMsg(int errCode){
        // Codes must match exactly. For example, getErrMsg(-1002) sets the RTMP connection-failure
        // text, while an unlisted code such as 0 falls to default and gets the same unknown-error
        // text as -10000.
        switch (errCode){
            case -10104:
                errMsg = "视频因为播放完成而停止";
                break;
            case -10102:
                errMsg = "视频被用户手动停止(销毁)";
                break;
            case -10101:
                errMsg = "视频被用户手动暂停";
                break;
            case -5002:
                errMsg = "视频播放失败";
                break;
            case -5001:
                errMsg = "音频播放失败";
                break;
            case -2002:
                errMsg = "视频相关操作初始化失败";
                break;
            case -2001:
                errMsg = "音频相关操作初始化失败";
                break;
            case -4002:
                errMsg = "视频解码失败";
                break;
            case -3001:
                errMsg = "没有音视频流";
                break;
            case -10002:
                errMsg = "视频准备超时，可能视频源无法连接成功";
                break;
            case -10001:
                errMsg = "视频解析出错";
                break;
            case -10000:
                errMsg = "未知错误";
                break;
            case -1001:
                errMsg = "HTTP连接失败";
                break;
            case -1002:
                errMsg = "RTMP连接失败";
                break;
            case -1003:
                errMsg = "解析失败";
                break;
            case -1004:
                errMsg = "缓冲失败";
                break;
            default:
                errMsg = "未知错误";
                break;
        }
        return errMsg;


    }
}
