package com.garmerio.library.media.listener;

import java.util.List;

/**
 * Stand-in for the media selector's result listener (library not served): gets the chosen file paths.
 */
public interface OnSelectMediaListener {
    void onSelectMedia(List<String> pathList);
}
