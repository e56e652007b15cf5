package com.garnovik.newbluecollar.widgets.select.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 菜单适配器接口
 */
public interface MenuAdapter {

    /**
     * 创建视图
     *
     * @param position 栏目列表下标
     * @param parentContainer 视图
     */
    View createView(int position, FrameLayout parentContainer);

    /**
     * 获取菜单栏的标题
     *
     * @param index 下标
     * @return 对应下标的标题
     */
    String getTitle(int index);

    /**
     * 获取整个菜单栏的条目总数
     *
     * @return 条目总数
     */
    int getCount();

    /**
     * 自定义下拉框的宽度
     *
     * @param index 菜单下标号(从0开始)
     * @return 设置宽度
     */
    int getMenuWidth(int index);
}
