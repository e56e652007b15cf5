/*
 * Immutable IUser built once from an id, a name and an avatar string that the chat UI reads back.
 */
package com.garnovik.newbluecollar.model;

import cn.jiguang.imui.commons.models.IUser;

/**
 * 聊天消息的发送者
 */
public class DefaultUser implements IUser {
    private final String id;
    private final String displayName;
    private final String avatar;

    public DefaultUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the avatar string exactly as passed to the constructor, whether or not it is a file
     * path.
     */
    @Override
    public String getAvatarFilePath() {
        return avatar;
    }
}
