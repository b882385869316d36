/*
 * Plain holder for one pushed message: schedule id, push and send dates, push type, theme,
 * content, link, status and station message id. Every one of the nine fields has a matching getter
 * and setter and no other logic. Fields are declared between the accessors, which Java allows.
 */
package com.telletra.CommonLibrary.bean;

public class MessageBean {
    /**
     * Fields are package-private, so classes in this package can read them without the accessors.
     */
    String scheduleId;
    /**
     * Dates are kept as raw strings. Nothing here parses them or checks their format.
     */
    String pushDate;
    /**
     * Unset int fields read as 0. What each code value means is not defined in this class.
     */
    int pushType;
    int stationMessageId;

    public int getStationMessageId() {
        return stationMessageId;
    }

    public void setStationMessageId(int stationMessageId) {
        this.stationMessageId = stationMessageId;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getPushTheme() {
        return pushTheme;
    }

    public void setPushTheme(String pushTheme) {
        this.pushTheme = pushTheme;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushLink() {
        return pushLink;
    }

    public void setPushLink(String pushLink) {
        this.pushLink = pushLink;
    }

    int messageStatus;
    String pushTheme;
    String pushContent;
    String pushLink;

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    /**
     * Set separately from pushDate, and nothing here relates or compares the two.
     */
    String sendDate;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }


    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

}
