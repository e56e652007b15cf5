/*
 * Builds fixed lists in its constructor: basicsTask with three entries and coreTask with six, each
 * giving a title, a description, points text and a limit note, plus basic and core, each holding
 * one header row whose isList is 1. Task entries leave isList at 0, which is how a row tells a
 * header from a task. All text is written in code; nothing is loaded from outside.
 */
package com.garnovik.newbluecollar.model;

import java.util.ArrayList;
import java.util.List;

public class TaskData {
    public List<Data> basic;
    public List<Data> core;
    public List<Data> basicsTask;
    public List<Data> coreTask;

    /**
     * The four builders touch separate fields, so their order does not change the result.
     */
    public TaskData() {
        setBasicsTask();
        setCoreTask();

        setBasic();
        setCore();
    }

    private void setBasicsTask() {
        basicsTask = new ArrayList<>();
        Data data1 = new Data();
        data1.title = "签到";
        data1.content = "登录并签到一次+10，连续签到积分增加";
        // Points are kept as display text, not numbers; Integer.parseInt accepts the leading plus,
        // so "+5" gives 5.
        data1.integral = "+5";
        data1.integralDetails = "每天一次";

        Data data2 = new Data();
        data2.title = "完善个人资料";
        data2.content = "头像、性别、生日";
        data2.integral = "+500";
        data2.integralDetails = "一次性";

        Data data3 = new Data();
        data3.title = "认证";
        data3.content = "实名认证";
        data3.integral = "+1000";
        data3.integralDetails = "一次性";

        basicsTask.add(data1);
        basicsTask.add(data2);
        basicsTask.add(data3);
    }

    private void setCoreTask() {
        coreTask = new ArrayList<>();
        Data data1 = new Data();
        data1.title = "关注";
        data1.content = "每天关注3个用户";
        data1.integral = "+20";
        data1.integralDetails = "每日上限20";

        Data data2 = new Data();
        data2.title = "评论";
        data2.content = "每天评论3次";
        data2.integral = "+50";
        data2.integralDetails = "每日上限50";

        Data data3 = new Data();
        data3.title = "点赞";
        data3.content = "每天点赞5条社区";
        data3.integral = "+20";
        data3.integralDetails = "每日上限20";

        Data data4 = new Data();
        data4.title = "发布";
        data4.content = "每天发布一条社区";
        data4.integral = "+50";
        data4.integralDetails = "每天上限50";

        Data data5 = new Data();
        data5.title = "分享";
        data5.content = "将平台任意内容分享到第三方";
        data5.integral = "+50";
        data5.integralDetails = "每日上限50";

        Data data6 = new Data();
        data6.title = "邀请";
        data6.content = "将邀请链接分享到第三方";
        data6.integral = "+50";
        data6.integralDetails = "每日上限50";

        coreTask.add(data1);
        coreTask.add(data2);
        coreTask.add(data3);
        coreTask.add(data4);
        coreTask.add(data5);
        coreTask.add(data6);

    }

    /**
     * Public and always makes a new list, so a later call replaces basic and drops any rows a
     * caller added; setCore behaves the same way for core.
     */
    public void setBasic() {
        basic = new ArrayList<>();
        Data data = new Data();
        data.title = ">基础任务<";
        data.content = "";
        data.integral = "";
        data.integralDetails = "";
        data.isList = 1;
        basic.add(data);
    }

    public void setCore() {
        core = new ArrayList<>();
        Data data = new Data();
        data.title = ">核心任务<";
        data.content = "";
        data.integral = "";
        data.integralDetails = "";
        data.isList = 1;
        core.add(data);
    }

    /**
     * An inner, non-static class, so each Data holds a reference to a TaskData and can only be
     * created through one, as new Data() does inside these methods.
     */
    public class Data {
        public String title;
        public String content;
        public String integral;
        public String integralDetails;
        public int isList; // 是否是标题  1 标题
    }


}
