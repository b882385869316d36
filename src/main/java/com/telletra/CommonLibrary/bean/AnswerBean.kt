/*
 * Holds a list of reply records, each with its owner, content, pictures and voice, plus
 * source-prefixed fields about another reply and its owner.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

import java.io.Serializable

/**
 * The outer bean and each Data are Serializable, because serializing the bean also serializes
 * every element of the list.
 */
data class AnswerBean(val data:List<Data>):BaseBean(),Serializable{
    /**
     * problemId and replyId are Int while sourceReplyId is String, and voice is Any.
     */
    data class Data(val content:String,
                    val createTime:String,
                    val ownerId:String,
                    val ownerName:String,
                    val ownerPhotoUrl:String,
                    val ownerUserType:Int,
                    val pictures:String,
                    val problemId:Int,
                    val replyId:Int,
                    val sourceOwnerId:String,
                    val sourceOwnerName:String,
                    val sourceReplyPictures:String,
                    val sourceOwnerUserType:String,
                    val sourceReplyContent:String,
                    val sourceReplyId:String,
                    val type:Int,
                    val voice:Any):Serializable
}
