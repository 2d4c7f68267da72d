/*
 * Callbacks from screen recording to the UI: recording and mute toggles, status changes, and the
 * saved record's session, folder, name, title, duration and identifiers.
 */
package com.baidu.netdisk.preview.video.callback;

/**
 * 视频录制需要的相关回调UI
 *
 */
public interface VideoRecorderCallBack {

    // 录屏状态，UI层可根据这个状态显示蒙版
    void setRecording(boolean isOpen);

    // 静音状态，UI层可根据这个状态显示蒙版
    void setMuted(boolean isOpen);

    void onRecordSaved(String sessionId, String targetSaveDir, String fileName, String title,
                       int duration, String loginName, String fileId, String fileUrl);

    /**
     * 录屏状态下的按钮状态感知接口
     */
    void onStatusChanged(int status);
}
