package cn.jiguang.imui.commons.models;

/**
 * Stand-in for Aurora IMUI's IUser (not served): the author of a chat message.
 */
public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
