/*
 * Request body for sending one chat message. It carries the content and genre together with the
 * profile fields of the sender and the receiver. It has no constructor, so every field starts null
 * until set.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class ChatSendApply {
    @SerializedName("content")
    public String content;
    @SerializedName("genre")
    public String genre;
    @SerializedName("receiverAvatar")
    public String receiverAvatar;
    @SerializedName("receiverId")
    public String receiverId;
    @SerializedName("receiverRealName")
    public String receiverRealName;
    @SerializedName("receiverSex")
    public Integer receiverSex;
    @SerializedName("receiverUsername")
    public String receiverUsername;
    @SerializedName("senderAvatar")
    public String senderAvatar;
    @SerializedName("senderId")
    public String senderId;
    @SerializedName("senderRealName")
    public String senderRealName;
    @SerializedName("senderSex")
    public Integer senderSex;
    @SerializedName("senderUsername")
    public String senderUsername;

}
