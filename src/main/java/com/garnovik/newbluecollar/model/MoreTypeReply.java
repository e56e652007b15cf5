/*
 * Builds four fixed option lists of id and title pairs each time an instance is created, by
 * calling the matching method from each field initializer. Every call makes a new ArrayList of new
 * Data items, so each instance owns its own entries and isSelect flags. Every list begins with an
 * entry of id 0 carrying the same title.
 */
package com.garnovik.newbluecollar.model;

import java.util.ArrayList;
import java.util.List;

public class MoreTypeReply {
    public List<Data> moneyTimeList = setMoneyTime();
    public List<Data> ConstructionTime = setConstructionTime();
    public List<Data> certificationList = setCertification();
    public List<Data> accommodationList = setAccommodation();

    /**
     * Despite the set prefix, these methods only build and return a new list; calling one later
     * does not replace the field it initialised.
     */
    public List<Data> setAccommodation() {
        List<Data> list = new ArrayList<>();
        Data data1 = new Data();
        data1.id = 0;
        data1.itemTitle = "不限";

        Data data2 = new Data();
        data2.id = 1;
        data2.itemTitle = "包住";

        Data data3 = new Data();
        data3.id = 2;
        data3.itemTitle = "包吃";

        Data data4 = new Data();
        data4.id = 3;
        data4.itemTitle = "包吃包住";

        Data data5 = new Data();
        data5.id = 4;
        data5.itemTitle = "不包食宿";
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        list.add(data5);
        return list;
    }

    public List<Data> setCertification() {
        List<Data> list = new ArrayList<>();
        Data data1 = new Data();
        data1.id = 0;
        data1.itemTitle = "不限";

        Data data2 = new Data();
        data2.id = 1;
        data2.itemTitle = "认证企业";

        Data data3 = new Data();
        data3.id = 2;
        data3.itemTitle = "认证队伍";
        list.add(data1);
        list.add(data2);
        list.add(data3);
        return list;
    }

    /**
     * Ids here are not list positions. The entries carry 0, -90, -180, -365 and 365, so index 3
     * holds id -365; look items up by id, not by index.
     */
    public List<Data> setConstructionTime() {
        List<Data> list = new ArrayList<>();
        Data data1 = new Data();
        data1.id = 0;
        data1.itemTitle = "不限";

        Data data2 = new Data();
        data2.id = -90;
        data2.itemTitle = "三个月以内";

        Data data3 = new Data();
        data3.id = -180;
        data3.itemTitle = "六个月以内";

        Data data4 = new Data();
        data4.id = -365;
        data4.itemTitle = "一年以内";

        Data data5 = new Data();
        data5.id = 365;
        data5.itemTitle = "一年以上";
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        list.add(data5);
        return list;
    }

    /**
     * In this list and in setAccommodation the ids 0 to 4 match the list positions, unlike
     * setConstructionTime.
     */
    public List<Data> setMoneyTime() {
        List<Data> list = new ArrayList<>();
        Data data1 = new Data();
        data1.id = 0;
        data1.itemTitle = "不限";

        Data data2 = new Data();
        data2.id = 1;
        data2.itemTitle = "日结";

        Data data3 = new Data();
        data3.id = 2;
        data3.itemTitle = "月结";

        Data data4 = new Data();
        data4.id = 3;
        data4.itemTitle = "完工结账";

        Data data5 = new Data();
        data5.id = 4;
        data5.itemTitle = "面谈";
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        list.add(data5);
        return list;
    }


    public static class Data {
        public int id;
        public String itemTitle;
        /**
         * isSelect starts false and nothing here sets it, so selection state lives with whoever
         * holds the list.
         */
        public boolean isSelect;
    }
}
