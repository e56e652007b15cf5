/*
 * Plain holder without Gson annotations. The constructor takes id, name, userName, avatar,
 * message, an order unlike the field declarations, so arguments must follow the constructor order.
 */
package com.garnovik.newbluecollar.model;

public class ChatWrap {
    public String avatar;
    public String message;
    public String name;
    public String userName;
    public String id;

    public ChatWrap(String id, String name, String userName, String avatar, String message) {
        this.id = id;
        this.name = name;
        this.userName = userName;
        this.avatar = avatar;
        this.message = message;
    }
}
