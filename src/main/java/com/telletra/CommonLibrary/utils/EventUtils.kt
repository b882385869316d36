/*
 * The nested classes here are the app's event types, and the outer class carries nothing. EventBus
 * delivers each event to subscribers of its class, so field-less events only say that something
 * happened. The others carry what the receiver needs, such as a grade id, an order number or chat
 * messages.
 */
package com.telletra.CommonLibrary.utils

import com.hyphenate.chat.EMMessage

/**
 * EventBus events of the app (posted with EventBus.getDefault().post(EventUtils.Event(...))).
 */
class EventUtils {

    /** closes the screens' loading dialog */
    class CloseProgressBar

    class LoginSuccess

    class LogoutSuccess

    class CloseCover

    class ShowCover

    class ClickTabSelectCourse

    class ClickTabStudy

    class ClickTabMine

    class ClickLeftCalendar

    class ClickRightCalendar

    class ChangeGrade(val gradeId: String?)

    /**
     * Unlike ChangeGrade, the gradeId here can never be null.
     */
    class ChangeFiterGrade(val gradeId: String)

    class SetAvatar(val photoUrl: String)

    class SetName(val name: String?)

    class SetSchool(val school: String?)

    class RefreshAnswerList

    class RefreshAnswerDetail

    class HaveNesMessage

    class ReadAllMessage

    class WechatPaySuccess

    class WechatPayGiveup

    class OrderPaySuccess(val orderNo: String)

    class CancelUpdate

    /** download progress of the update started from the home screen */
    class onClickHomeUpdate(val downSize: Long, val allSize: Long, val percent: String)

    /** download progress of the update started from the settings (about) screen */
    class onClickSettingUpdate(val downSize: Long, val allSize: Long, val percent: String)

    class onHomeShowUpdateMessage(val message: String)

    class onShowUpdateMessage(val message: String)

    class MessageReceived(val messages: List<EMMessage>)

    class MessageSend(val message: EMMessage)

    /**
     * Pairs a numeric code with its text, both passed on as the sender gave them.
     */
    class MessageSendError(val code: Int, val error: String)
}
