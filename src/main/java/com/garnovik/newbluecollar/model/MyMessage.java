/*
 * Text chat message: text and type are fixed at construction, while sender and status are set
 * afterwards through setters.
 */
package com.garnovik.newbluecollar.model;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

/**
 * 一条文字聊天消息；type 为 IMessage.MessageType 的序号
 */
public class MyMessage implements IMessage {
    private final String text;
    private final int type;
    private IUser user;
    private MessageStatus messageStatus;

    public MyMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }

    /**
     * Until this is called getFromUser returns null, so set the sender before the message reaches
     * the chat list.
     */
    public void setUserInfo(IUser user) {
        this.user = user;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public IUser getFromUser() {
        return user;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getText() {
        return text;
    }
}
