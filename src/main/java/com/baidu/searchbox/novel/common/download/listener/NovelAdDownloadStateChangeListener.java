/*
 * Callback for reporting an ad download's state together with a progress value; StateEnum lists
 * the eleven states a caller can report.
 */
package com.baidu.searchbox.novel.common.download.listener;

public interface NovelAdDownloadStateChangeListener {
    enum StateEnum {
        STATE_NONE,
        STATE_START,
        STATE_PAUSE,
        STATE_RESUME,
        STATE_COMPLETED,
        STATE_INSTALL,
        STATE_RETRY,
        STATE_FAILED,
        STATE_INSTALL_FINISH,
        STATE_OPEN_APK,
        STATE_DOWNLOADING;
    }

    void onDownloadStateChanged(StateEnum state, int progress);
}
