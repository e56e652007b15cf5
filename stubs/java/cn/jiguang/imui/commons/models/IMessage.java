package cn.jiguang.imui.commons.models;

/**
 * Stand-in for Aurora IMUI's IMessage (not served): what the message list reads from a message.
 * getType() returns a MessageType ordinal.
 */
public interface IMessage {

    IUser getFromUser();

    int getType();

    String getText();

    enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT
    }

    enum MessageStatus {
        SEND_SUCCEED
    }
}
