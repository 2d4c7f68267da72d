/*
 * Listener for the stages of a drag-to-refresh interaction, from the start of a drag through its
 * movement to refresh, completion and reset.
 */
package com.baidu.netdisk.filelist.view;

public interface FileListRefreshTrigger {

    void onSecondFloor();

    void onStart(boolean isComeBack, int offset, int headHeight);

    void onMove(boolean fingerPressed, boolean isSliding, int percent);

    void onTipChange(int tipType);

    void onRefresh();

    void onComplete();

    void onReset();

    void onRelease();
}
