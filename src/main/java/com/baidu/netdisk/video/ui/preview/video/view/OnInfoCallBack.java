/*
 * Callbacks for recorded or reported duration and position, and for info refresh.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

public interface OnInfoCallBack {

    void onTimeRecorded(long duration, int position);

    void onTimeReported(long duration, int position);

    void onInfoRefresh();
}
