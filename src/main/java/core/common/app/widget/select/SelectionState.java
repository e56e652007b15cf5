/*
 * Keeps the filter dropdown's chosen text and the last entry picked in each grid group in one
 * object for the whole process, reached through either accessor.
 */
package core.common.app.widget.select;

import com.garnovik.newbluecollar.model.MoreTypeReply;

/**
 * 下拉筛选的当前选择状态（进程内单例）。
 * current() 与 getInstance() 返回同一个实例。
 */
public class SelectionState {
    /**
     * Created when the class loads and, since the constructor is private, the only instance; its
     * public fields are shared by every caller and nothing here clears them.
     */
    private static final SelectionState INSTANCE = new SelectionState();

    /**
     * 当前选择的文字
     */
    public String text;

    /**
     * 筛选网格中各组上一次选中的条目（结算方式、工期、认证、食宿），没有时为 null
     */
    public MoreTypeReply.Data previousSettlement;
    public MoreTypeReply.Data previousPeriod;
    public MoreTypeReply.Data previousCert;
    public MoreTypeReply.Data previousAccommodation;

    private SelectionState() {
    }

    public static SelectionState current() {
        return INSTANCE;
    }

    public static SelectionState getInstance() {
        return INSTANCE;
    }
}
