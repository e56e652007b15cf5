package cn.jiguang.imui.messages.ptr;

/**
 * Stand-in for Aurora IMUI's PtrUIHandler (not served): a header that follows the refresh state.
 */
public interface PtrUIHandler {
    void onUIRefreshBegin(PullToRefreshLayout layout);

    void onUIRefreshComplete(PullToRefreshLayout layout);
}
