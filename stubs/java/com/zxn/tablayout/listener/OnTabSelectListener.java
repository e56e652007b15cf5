package com.zxn.tablayout.listener;

/**
 * Stand-in for the zxn tablayout's tab listener (FlycoTabLayout fork, not served), with the method
 * names its callers override.
 */
public interface OnTabSelectListener {

    /**
     * Another tab was clicked and is now the current one.
     */
    void b(int position);

    /**
     * The current tab was clicked again.
     */
    void a(int position);
}
