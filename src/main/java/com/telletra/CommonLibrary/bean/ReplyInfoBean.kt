package com.telletra.CommonLibrary.bean

import java.io.Serializable

/**
 * 可序列化传递的回复信息JavaBean
 */

data class ReplyInfoBean(
        val content: String,
        val ownerId: String,
        val ownerName: String,
        val ownerPhotoUrl: String,
        val pictures: String,
        val problemId: String,
        val sourceOwnerId: String,
        val sourceOwnerName: String,
        val sourceOwnerUserType: String,
        val sourceReplyId: String,
        val sourceReplyContent: String,
        val sourceReplyPictures:String

) : Serializable
