/*
 * Application subclass that stores itself in a static field for getInstance, starts the push and
 * share SDKs in onCreate, and can finish every activity held in a shared static list.
 */
package com.garnovik.newbluecollar.global;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

public class XHTApplication extends MultiDexApplication{
    /**
     * Public and static, so any code can add to it; finishAllActivities calls finish on each
     * entry.
     */
    public static List<Activity> activityStack=new ArrayList<>();
    private static XHTApplication instance;

    public static XHTApplication getInstance() {
        return instance;
    }

    /**
     * 关闭Activity列表中的所有Activity
     */
    public void finishAllActivities(){
        for (Activity activity : activityStack) {
            activity.finish();
        }
        if (activityStack.size() == 0) {
            activityStack.clear();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDKs start, so getInstance returns null only before onCreate has run.
        instance = this;
        JPushInterface.init(this);
        // Debug mode is turned on for the push SDK right after it is initialized.
        JPushInterface.setDebugMode(true);
        cn.jiguang.share.android.api.JShareInterface.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
