package com.garnovik.newbluecollar.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushMessage;

import com.garnovik.newbluecollar.model.ChatWrap;
import com.garnovik.newbluecollar.ui.activities.ChatActivity;

import d.c.a.d0.e_2;
import d.c.a.f.c_2;
import d.c.a.f.d_2;
import d.c.a.f.l_2;

import app.lib.core.util.JPushHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义的推送消息接收器
 */
public class MyJPushMessageReceiver extends e_2 {

    private static final String TAG = "JIGUANG";

    public static String lastMessage;

    @Override
    public void i(Context context, boolean android) {
        String logText = "[onConnected] " + android;
    }

    /**
     * Reads message.i as a ChatWrap outside any try, so a payload that fails to parse throws out
     * of this method.
     */
    @Override
    public void r(Context context, l_2 message) {
        String logText = "[onNotifyMessageArrived] " + message;
        e.l.b.c_2 gson = new e.l.b.c_2();
        ChatWrap chatWrap = gson.n(message.i, ChatWrap.class);
        EventBus.f().q(chatWrap);
    }

    /**
     * Any failure while reading the payload or starting the screen is swallowed, so a bad message
     * opens nothing.
     */
    @Override
    public void t(Context context, l_2 message) {
        try {
            e.l.b.c_2 gson = new e.l.b.c_2();
            ChatWrap chatWrap = gson.n(message.i, ChatWrap.class);
            Intent chatActivityIntent = new Intent(context, ChatActivity.class);
            // These extra keys are spelled exactly as shown; ChatActivity has to read the same
            // strings.
            chatActivityIntent.putExtra("recriveId", chatWrap.id);
            chatActivityIntent.putExtra("recriveName", chatWrap.name);
            chatActivityIntent.putExtra("recriveAvatar", chatWrap.avatar);
            chatActivityIntent.putExtra("recriveUserName", chatWrap.userName);
            // NEW_TASK is required because context may not be an Activity. CLEAR_TOP drops screens
            // above an existing ChatActivity instead of stacking another one.
            chatActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(chatActivityIntent);
        } catch (Throwable e) {
        }
    }

    @Override
    public void s(Context context, l_2 message) {
        String logText = "[onNotifyMessageDismiss] " + message;
    }

    @Override
    public void n(Context context, d_2 message) {
        String logText = "[onMessage] " + message;
        // Only receivers registered for this exact action string get the message text.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", message.c);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void p(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // A missing action ends handling here.
        if (action == null) return;
        if (action.equals("my_extra1")) {
        } else if (action.equals("my_extra2")) {
        } else if (action.equals("my_extra3")) {
        }
    }

    @Override
    public void q(Context context, boolean isOn, int source) {
        super.q(context, isOn, source);
        String logText = "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source;
    }

    @Override
    public void h(Context context, c_2 cmdMessage) {
        String logText = "[onCommandResult] " + cmdMessage;
    }

    @Override
    public void d(Context context, JPushMessage jPushMessage) {
        // 通过 JPushHelper.handleMessage() 方法来传递 JPushMessage
        JPushHelper.getInstance().handleMessage(context, jPushMessage);
        // Runs only after JPushHelper has handled the message.
        super.d(context, jPushMessage);
    }
}
