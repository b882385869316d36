/*
 * Describes one element of the evaluation list reply: a class type name with its tests. Both
 * evaluation activities build these with JSON.parseArray, which fills the fields through their
 * setters. For that reason the property names must match the reply's JSON keys. Nested
 * TestPaperVos objects hold each test's fields as plain Strings.
 */
package com.telletra.a_expand.bean;

import java.util.List;

/**
 * 测评列表：按班型分组的试卷
 */
public class EvaluationListBean {
    String classTypeName;
    /**
     * Stays null when the reply has no testPaperVos key, because nothing creates an empty list.
     */
    List<TestPaperVos> testPaperVos;

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public List<TestPaperVos> getTestPaperVos() {
        return testPaperVos;
    }

    public void setTestPaperVos(List<TestPaperVos> testPaperVos) {
        this.testPaperVos = testPaperVos;
    }

    /**
     * One test within a class type. Every field, including testState and testDuration, is kept as
     * an unparsed String, so comparisons or arithmetic need a conversion first.
     */
    public static class TestPaperVos {
        String paperId;
        String paperName;
        String examOpenTimeString;
        String testState;
        String subjectId;
        String testDuration;

        public String getPaperId() {
            return paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getExamOpenTimeString() {
            return examOpenTimeString;
        }

        public void setExamOpenTimeString(String examOpenTimeString) {
            this.examOpenTimeString = examOpenTimeString;
        }

        public String getTestState() {
            return testState;
        }

        public void setTestState(String testState) {
            this.testState = testState;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getTestDuration() {
            return testDuration;
        }

        public void setTestDuration(String testDuration) {
            this.testDuration = testDuration;
        }
    }
}
