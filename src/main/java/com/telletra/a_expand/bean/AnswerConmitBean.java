/*
 * Holds one answered question for submission: its id, score, sort and type, all as Strings, plus
 * the student's answer.
 */
package com.telletra.a_expand.bean;

/**
 * 提交的每题作答
 */
public class AnswerConmitBean {
    String questionId;
    String questionScore;
    String questionSort;
    /**
     * Kept as a String here, while DoubleAnswerbean keeps questionType as an int, so copying
     * between them needs a conversion such as String.valueOf.
     */
    String questionType;
    String studentAnswer;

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

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
