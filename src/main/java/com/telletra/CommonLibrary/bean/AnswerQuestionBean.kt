/*
 * Holds a list of question records, each naming the student, subject, content, pictures and voice.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

import java.io.Serializable

data class AnswerQuestionBean(val data:List<Data>):BaseBean(),Serializable{
    /**
     * Data is Serializable as well, so the outer bean's list can be serialized with it.
     */
    data class Data(val content:String,
                    val createTime:String,
                    val pictures:String,
                    val problemId:Int,
                    val studentId:String,
                    val studentName:String,
                    val subjectId:Int,
                    val subjectName:String,
                    val voice:Any,
                    val studentPhotoUrl:String):Serializable
}
