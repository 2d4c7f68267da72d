/*
 * Carries requests from the wheel's timer tasks to the handler's thread: each message code maps to
 * one wheel call, so redraws, the smooth scroll after a fling and the selection report all happen
 * there.
 */
package com.baidu.searchbox.novelui.wheelview3d.task;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.novelui.wheelview3d.WheelView3d;

/**
 * 自身内部的Handler，用于处理渲染、选择、滚动
 */
public final class WheelHandler extends Handler {

    public static final int MSG_INVALIDATE = 1000;

    public static final int MSG_SMOOTH_SCROLL = 2000;

    public static final int MSG_ITEM_SELECTED = 3000;

    private final WheelView3d wheelView;

    public WheelHandler(WheelView3d loopView) {
        this.wheelView = loopView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes other than the three constants are ignored.
        switch (msg.what) {
            case MSG_INVALIDATE:
                wheelView.invalidate();
                break;
            case MSG_SMOOTH_SCROLL:
                wheelView.smoothScroll(WheelView3d.ACTION.FLING);
                break;
            case MSG_ITEM_SELECTED:
                wheelView.onItemSelected();
                break;
        }
    }
}
