/*
 * Summarizes the marks of one lesson: course id and name, begin and end time, and how many marks
 * it has, all kept as Strings.
 */
package com.telletra.a_expand.bean;

/**
 * 一节课的标记记录
 */
public class MarkRecordBean {
    String courseId;
    String courseName;
    String beginTime;
    String endTime;
    /**
     * A String, so it needs parsing before it can be compared or summed as a number.
     */
    String remarkCount;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemarkCount() {
        return remarkCount;
    }

    public void setRemarkCount(String remarkCount) {
        this.remarkCount = remarkCount;
    }
}
