/*
 * Handles push SDK callbacks by turning notification extras into chat events and screens. On
 * arrival the extras JSON is parsed into a ChatWrap and posted to the default EventBus; on open
 * the same JSON is parsed again and its id, name, avatar and userName go as extras to ChatActivity
 * in a new task. Custom messages are rebroadcast inside this app's package, and alias results are
 * handed to JPushHelper before the base class sees them. The remaining callbacks only build a log
 * string.
 */
package com.garnovik.newbluecollar.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushMessage;

import com.garnovik.newbluecollar.model.ChatWrap;
import com.garnovik.newbluecollar.ui.activities.ChatActivity;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.lib.core.util.JPushHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义的推送消息接收器
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JIGUANG";

    public static String lastMessage;

    @Override
    public void onConnected(Context context, boolean android) {
        String logText = "[onConnected] " + android;
    }

    /**
     * Reads message.notificationExtras as a ChatWrap; a payload that fails to parse or is empty
     * posts nothing.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        String logText = "[onNotifyMessageArrived] " + message;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ChatWrap chatWrap;
        try {
            // Gson yields null for null or empty extras instead of throwing, so the null check
            // below is what handles those.
            chatWrap = gson.fromJson(message.notificationExtras, ChatWrap.class);
        } catch (com.google.gson.JsonParseException e) {
            return;
        }
        if (chatWrap != null) {
            // Delivered to every subscriber registered for ChatWrap on the default bus, on the
            // thread mode each subscriber declares.
            EventBus.getDefault().post(chatWrap);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Any failure in this block, including a NullPointerException when the extras parse to
        // null, is caught and ignored, so no chat screen opens.
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ChatWrap chatWrap = gson.fromJson(message.notificationExtras, ChatWrap.class);
            Intent chatActivityIntent = new Intent(context, ChatActivity.class);
            // The receiving activity must read these exact key strings, spelled as here.
            chatActivityIntent.putExtra("recriveId", chatWrap.id);
            chatActivityIntent.putExtra("recriveName", chatWrap.name);
            chatActivityIntent.putExtra("recriveAvatar", chatWrap.avatar);
            chatActivityIntent.putExtra("recriveUserName", chatWrap.userName);
            // NEW_TASK is required to start an activity from a receiver's non-activity context;
            // CLEAR_TOP reuses an existing ChatActivity in the task and removes activities above
            // it.
            chatActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(chatActivityIntent);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        String logText = "[onNotifyMessageDismiss] " + message;
    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        String logText = "[onMessage] " + message;
        // Only this app's receivers registered for this exact action string get the message text.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.setPackage(context.getPackageName());
        msgIntent.putExtra("msg", message.message);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing action value returns before any comparison.
        String action = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (action == null) return;
        if (action.equals("my_extra1")) {
        } else if (action.equals("my_extra2")) {
        } else if (action.equals("my_extra3")) {
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        String logText = "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source;
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        String logText = "[onCommandResult] " + cmdMessage;
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // 通过 JPushHelper.handleMessage() 方法来传递 JPushMessage
        JPushHelper.getInstance().handleMessage(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
