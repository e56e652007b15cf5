/*
 * Callback with one method that receives a position, its title and a url string.
 */
package com.garnovik.newbluecollar.widgets.select;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String url);
}
