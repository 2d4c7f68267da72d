/*
 * Common contract of the inline RTC room and item widgets: binding local and remote render
 * surfaces per peer with a mirror flag, reading status, and release.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.interfaces;

import android.view.Surface;

import com.baidu.swan.apps.inlinewidget.IInlineWidget;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcStatus;

public interface IRtcRoomBase extends IInlineWidget {
    /**
     * Shared value -1; IdValidator.isPositive also rejects it.
     */
    int INVALID_ID = -1;

    void setLocalSurface(long peer, Surface surface, boolean isMirror);

    void setRemoteSurface(long peer, Surface surface, boolean isMirror);

    RtcStatus getStatus();

    boolean isReleased();

    /**
     * 释放资源
     */
    void onRelease();

}
