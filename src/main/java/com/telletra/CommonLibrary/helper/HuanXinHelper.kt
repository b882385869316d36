/*
 * Gathers the Hyphenate chat hooks in one singleton. A shared connection listener tied to the
 * current activity logs disconnections, and a message listener forwards received batches to
 * EventBus. Conversation history can be read by id, and group text messages are sent with stored
 * profile attributes, with the send result posted back through EventBus. Each register call pairs
 * with its matching remove call.
 */
package com.telletra.CommonLibrary.helper

import android.app.Activity
import android.util.Log

import com.hyphenate.EMCallBack
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMError
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SpUtils

import org.greenrobot.eventbus.EventBus

/**
 * 聚合全部的环信监听
 */

object HuanXinHelper {

    /**
     * 环信连接断开监听
     */
    private val myConnectionListener = MyConnectionListener()

    /**
     * 注册环信连接监听
     */
    fun registListener(mActivity: Activity) {
        // The activity is stored first so onDisconnected can reach its UI thread. There is only
        // one shared listener, so a call from another activity replaces the stored activity.
        myConnectionListener.activity = mActivity

        EMClient.getInstance().addConnectionListener(myConnectionListener)
    }

    /**
     * 移除环信监听
     */
    fun unRegistListener(mActivity: Activity) {
        // Cleared here, so the removed listener keeps no reference to the closed activity.
        myConnectionListener.activity = null
        EMClient.getInstance().removeConnectionListener(myConnectionListener)
    }

    /**
     * 注册信息接收监听
     */
    fun registMessageReceiveListener() {
        // Pairs with unRegistMessageReceiveListener, and both pass the msgListener object held at
        // that moment.
        EMClient.getInstance().chatManager().addMessageListener(msgListener)
    }

    /**
     * 移除信息接收监听
     */
    fun unRegistMessageReceiveListener() {
        EMClient.getInstance().chatManager().removeMessageListener(msgListener)
    }

    /**
     * 环信消息监听
     */
    var msgListener: EMMessageListener = object : EMMessageListener {

        // Each batch is posted as one MessageReceived event carrying the whole list, and EventBus
        // subscribers do the handling.
        override fun onMessageReceived(messages: List<EMMessage>) {
            Log.e("=====", "====onMessageReceived=====")
            //发来的所有消息
            EventBus.getDefault().post(EventUtils.MessageReceived(messages))
        }

        // Command, read, delivery, change and recall notifications are received but ignored.
        override fun onCmdMessageReceived(messages: List<EMMessage>) {

        }

        override fun onMessageRead(messages: List<EMMessage>) {

        }

        override fun onMessageDelivered(message: List<EMMessage>) {}

        override fun onMessageChanged(message: EMMessage, change: Any) {

        }

        override fun onMessageRecalled(messages: List<EMMessage>) {

        }
    }

    /**
     * 获取会话里面的所有消息
     */
    fun getAllConversationMessage(conversationId: String): List<EMMessage>? {

        // Returns null, not an empty list, when no conversation exists for this id.
        val conversation: EMConversation? = EMClient.getInstance().chatManager().getConversation(conversationId)

        if (conversation != null) {
            return conversation.allMessages
        }

        return null
    }

    class MyConnectionListener : EMConnectionListener {
        var activity: Activity? = null

        override fun onDisconnected(error: Int) {
            // Nothing happens when no activity is set, and the check runs on that activity's UI
            // thread.
            activity?.runOnUiThread {
                // 账号被移除或在其他设备登录时不记录日志
                if (error != EMError.USER_REMOVED && error != EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    Log.e("==\u73af\u4fe1====", "=====\u8fde\u63a5\u4e0d\u5230\u804a\u5929\u670d\u52a1\u5668===")
                }
            }
        }

        override fun onConnected() {}
    }

    /**
     * 发送文本消息
     */
    fun sendTextMessage(content: String, toChatUsername: String) {
        // Builds a text message, then tags it with the stored name, avatar, student id and phone
        // as string attributes.
        val message: EMMessage = EMMessage.createTxtSendMessage(content, toChatUsername)

        message.setAttribute("nickname", SpUtils.getSpUserName() + "")
        message.setAttribute("photoUrl", SpUtils.getSpAvatar() + "")
        message.setAttribute("stuId", SpUtils.getSpStudentId() + "")
        message.setAttribute("stuPhone", SpUtils.getSpPhone() + "")

        // Group chat type makes toChatUsername serve as the group id.
        message.setChatType(EMMessage.ChatType.GroupChat)//设置消息类型为群聊

        //响应发送状态是否成功
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                EventBus.getDefault().post(EventUtils.MessageSend(message))
            }

            override fun onError(code: Int, error: String) {
                Log.e("========", "===code=====" + code)
                Log.e("========", "===error=====" + error)
                EventBus.getDefault().post(EventUtils.MessageSendError(code,error))
            }

            override fun onProgress(progress: Int, status: String) {}
        })

        EMClient.getInstance().chatManager().sendMessage(message)
    }
}
