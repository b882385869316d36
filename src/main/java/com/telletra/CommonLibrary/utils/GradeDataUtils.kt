/*
 * Reads grade names from the default GradeData's gradeMap, falling back to an empty string.
 */
package com.telletra.CommonLibrary.utils

import com.telletra.CommonLibrary.data.GradeData

class GradeDataUtils {

    /** the grade's name (高一 ... 初三), or "" for an unknown id */
    fun getGradeNameById(gradeId: String): String {
        return GradeData.getDefault().gradeMap[gradeId] ?: ""
    }
}
