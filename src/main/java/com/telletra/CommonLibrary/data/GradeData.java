/*
 * Holds one shared map from grade codes "1" through "6" to grade labels, filled once when the
 * class loads.
 */
package com.telletra.CommonLibrary.data;

import java.util.HashMap;
import java.util.Map;

public class GradeData {

    private static final Map<String, String> gradeMap = new HashMap<>();
    /**
     * Must stay below gradeMap, because static fields initialize in order and this constructor
     * fills that map.
     */
    private static final GradeData gradeData = new GradeData();

    private GradeData() {
        gradeMap.put("1", "高一");
        gradeMap.put("2", "高二");
        gradeMap.put("3", "高三");
        gradeMap.put("4", "初一");
        gradeMap.put("5", "初二");
        gradeMap.put("6", "初三");
    }

    public static GradeData getDefault() {
        return gradeData;
    }

    public Map<String, String> getGradeMap() {
        // Hands out the shared map itself, not a copy.
        return gradeMap;
    }

}
