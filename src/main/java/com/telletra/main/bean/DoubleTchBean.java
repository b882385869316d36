/*
 * Plain mutable holder that fastjson fills through the no-arg constructor and the setters. Each
 * property name must match a JSON key, or the field keeps its default. teacherList is filled with
 * nested Teacher objects the same way, and nothing is checked or derived on the way in.
 */
package com.telletra.main.bean;

import java.util.List;

/**
 * 竞赛课程列表的一项（fastjson 解析 getCompetitionsPackages 的 data 数组）
 */
public class DoubleTchBean {
    /**
     * Dates stay as the server's text; nothing parses or validates them here.
     */
    private String beginDate;
    private String endDate;
    /**
     * An absent key leaves int fields, id included, at 0, so 0 cannot be told apart from a missing
     * value.
     */
    private int countCourse;
    private int id;
    /**
     * Prices are kept as text exactly as received, so parsing and any arithmetic are left to the
     * caller.
     */
    private String originalPrice;
    private String price;
    private int priceState;
    private int overState;
    private String packageName;
    private String subjectName;
    private String packageDetail;
    private String packageService;
    /**
     * null when the key is absent, so callers check before iterating.
     */
    private List<Teacher> teacherList;

    public String getBeginDate() { return beginDate; }
    public void setBeginDate(String beginDate) { this.beginDate = beginDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public int getCountCourse() { return countCourse; }
    public void setCountCourse(int countCourse) { this.countCourse = countCourse; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public int getPriceState() { return priceState; }
    public void setPriceState(int priceState) { this.priceState = priceState; }
    public int getOverState() { return overState; }
    public void setOverState(int overState) { this.overState = overState; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getSubjectName() { return subjectName; }
    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    public String getPackageDetail() { return packageDetail; }
    public void setPackageDetail(String packageDetail) { this.packageDetail = packageDetail; }
    public String getPackageService() { return packageService; }
    public void setPackageService(String packageService) { this.packageService = packageService; }
    public List<Teacher> getTeacherList() { return teacherList; }
    public void setTeacherList(List<Teacher> teacherList) { this.teacherList = teacherList; }

    /**
     * 授课教师
     */
    public static class Teacher {
        /**
         * Each field is null if its key is missing from the teacher object.
         */
        private String teacherIntroduce;
        private String teacherName;
        private String teacherPhoto;

        public String getTeacherIntroduce() { return teacherIntroduce; }
        public void setTeacherIntroduce(String teacherIntroduce) { this.teacherIntroduce = teacherIntroduce; }
        public String getTeacherName() { return teacherName; }
        public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
        public String getTeacherPhoto() { return teacherPhoto; }
        public void setTeacherPhoto(String teacherPhoto) { this.teacherPhoto = teacherPhoto; }
    }
}
