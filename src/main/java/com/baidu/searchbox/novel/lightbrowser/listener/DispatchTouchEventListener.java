/*
 * Listener handed each dispatched MotionEvent through a single callback.
 */
package com.baidu.searchbox.novel.lightbrowser.listener;

import android.view.MotionEvent;

public interface DispatchTouchEventListener {
    void dispatchTouchEvent(MotionEvent event);
}
