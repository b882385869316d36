/*
 * Holds one test question as a multi-type list entity: the question's own fields, the student's
 * result, and three lists that collect the answer while the question is being worked on.
 * getItemType returns questionType, so the same value stores the question's kind and picks the
 * list row type in a multi-item adapter. By the class comment, 1 is a choice question and 2 is a
 * subjective question answered with pictures.
 */
package com.telletra.a_expand.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 测中测试题：1 选择题，2 主观题（图片作答）
 */
public class DoubleAnswerbean implements MultiItemEntity {
    String questionId;
    String questionScore;
    String questionSort;
    /**
     * Also returned by getItemType, so changing it changes which row layout the adapter uses for
     * this question.
     */
    int questionType;
    String questionContent;
    int optionCount;
    /**
     * Kept as a String like questionScore, so any arithmetic on scores needs parsing first.
     */
    String studentScore;
    String studentAnswer;
    String questionAnswer;
    /**
     * All three lists start null, and no getter creates them, so a caller must set a list before
     * adding to it.
     */
    List<String> answerList;    //选择的选项
    List<String> picUrlList;    //上传后的图片地址
    List<String> picPath;       //本地图片路径

    /**
     * Uses questionType directly as the view type: a value of 1 selects the choice layout and 2
     * selects the picture-answer layout.
     */
    @Override
    public int getItemType() {
        return questionType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getQuestionSort() {
        return questionSort;
    }

    public void setQuestionSort(String questionSort) {
        this.questionSort = questionSort;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public String getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(String studentScore) {
        this.studentScore = studentScore;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public List<String> getPicPath() {
        return picPath;
    }

    public void setPicPath(List<String> picPath) {
        this.picPath = picPath;
    }
}
