/*
 * Mutable holder for one paper result: the paper name, the student's answers, the score and the
 * time spent, all kept as strings, plus a list of DoubleAnswerbean items. The accessors only read
 * and write fields and nothing parses or checks them, so any field not set stays null.
 */
package com.telletra.a_expand.bean;

import java.util.List;

public class ScoreBean {
    String paperName;
    String studentAnswers;
    String studentScore;
    String spendTime;
    List<DoubleAnswerbean> questionAndAnswerVoList;

    public String getSpendTime() {
        return spendTime;
    }

    public List<DoubleAnswerbean> getQuestionAndAnswerVoList() {
        return questionAndAnswerVoList;
    }

    /**
     * Keeps the given list reference as it is, so later changes to that list show through the
     * getter.
     */
    public void setQuestionAndAnswerVoList(List<DoubleAnswerbean> questionAndAnswerVoList) {
        this.questionAndAnswerVoList = questionAndAnswerVoList;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getStudentAnswers() {
        return studentAnswers;
    }

    public void setStudentAnswers(String studentAnswers) {
        this.studentAnswers = studentAnswers;
    }

    public String getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(String studentScore) {
        this.studentScore = studentScore;
    }
}
