package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

/**
 * Send request. Its fields match ChatReply.RecordsDTO without id, status or time fields; keep the
 * names in step.
 */
public class ChatSendApply {
    @c_2("content")
    public String content;
    @c_2("genre")
    public String genre;
    @c_2("receiverAvatar")
    public String receiverAvatar;
    @c_2("receiverId")
    public String receiverId;
    @c_2("receiverRealName")
    public String receiverRealName;
    @c_2("receiverSex")
    public Integer receiverSex;
    @c_2("receiverUsername")
    public String receiverUsername;
    @c_2("senderAvatar")
    public String senderAvatar;
    @c_2("senderId")
    public String senderId;
    @c_2("senderRealName")
    public String senderRealName;
    @c_2("senderSex")
    public Integer senderSex;
    @c_2("senderUsername")
    public String senderUsername;

}
