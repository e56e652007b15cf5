/*
 * Immutable event; receivers match on getTag(), so sender and receiver must use the same tag
 * literal.
 */
package com.garnovik.newbluecollar.model;

/**
 * EventBus 消息：tag 说明是什么事件（如 "uploadIdCardSuccess"、"activityFinish"），message 为附带内容
 */
public class MessageEvent {
    private final String tag;
    private final String message;

    public MessageEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }
}
