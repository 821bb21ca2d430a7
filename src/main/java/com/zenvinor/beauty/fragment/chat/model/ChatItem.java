/*
 * Wraps one chat message for display, adding a preformatted time string, whether the current user
 * sent it, and an integer send state.
 */
package com.zenvinor.beauty.fragment.chat.model;

import com.taldelor.api.bean.TaldelorMessage;

/**
 * 聊天消息的数据项
 */
public class ChatItem<T extends TaldelorMessage> {
    private T message;
    private String showTime;
    /**
     * Defaults to false; sendState defaults to 0 and showTime to null.
     */
    private boolean sendBySelf = false;
    private int sendState;

    public ChatItem(T message) {
        this.message = message;
    }

    public T get() {
        return message;
    }

    public boolean isSendBySelf() {
        return sendBySelf;
    }

    public void setSendBySelf(boolean sendBySelf) {
        this.sendBySelf = sendBySelf;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

}
