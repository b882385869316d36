/*
 * Mutable holder for a course id and a course part URL, both strings that stay null until set. It
 * is Serializable, so Java serialization can write and read both fields.
 */
package com.telletra.a_expand.bean;

import java.io.Serializable;

public class PlayBackBean implements Serializable {
    String courseId;
    String coursePartUrl;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCoursePartUrl() {
        return coursePartUrl;
    }

    public void setCoursePartUrl(String coursePartUrl) {
        this.coursePartUrl = coursePartUrl;
    }
}
