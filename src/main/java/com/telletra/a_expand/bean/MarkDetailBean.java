/*
 * Holds one mark: its log id, image, time offset, course and video URL, plus a selected flag that
 * the edit mode toggles.
 */
package com.telletra.a_expand.bean;

/**
 * 一条标记
 */
public class MarkDetailBean {
    String logId;
    String imgUrl;
    /**
     * Kept as a String of seconds, so it must be parsed before any time arithmetic or formatting.
     */
    String timeRemark;  //秒
    String courseId;
    String videoUrl;
    /**
     * Defaults to false. It is local UI state rather than a reply value, and setSelected flips it
     * during editing.
     */
    boolean selected;   //编辑时是否选中

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTimeRemark() {
        return timeRemark;
    }

    public void setTimeRemark(String timeRemark) {
        this.timeRemark = timeRemark;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
