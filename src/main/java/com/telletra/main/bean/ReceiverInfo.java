/*
 * Holds one parsed push message: pushTarget maps to a PushTargetEnum constant, and extra keeps its
 * JSON as raw text for a separate parse.
 */
package com.telletra.main.bean;

import com.telletra.main.module.PushTargetEnum;

/**
 * 推送广播携带的消息（receiverinfo 的 JSON）：推送通道和附加内容 extra（JSON 文本）
 */
public class ReceiverInfo {
    private PushTargetEnum pushTarget;
    private String extra;

    public PushTargetEnum getPushTarget() { return pushTarget; }
    public void setPushTarget(PushTargetEnum pushTarget) { this.pushTarget = pushTarget; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
