package cn.jiguang.imui.messages.ptr;

/**
 * Stand-in for Aurora IMUI's PtrHandler (not served): told when a pull starts a refresh.
 */
public interface PtrHandler {
    void onRefreshBegin(PullToRefreshLayout layout);
}
