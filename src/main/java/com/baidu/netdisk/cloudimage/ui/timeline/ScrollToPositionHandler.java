/*
 * Scrolls a listener's list when a message asks for it, but only if the listener's activity is the
 * second-to-last entry in BaseActivity's activity stack. The listener arrives through
 * WeakFragmentHandler's handleReferencedMessage, and handling stops if it is null or has no
 * activity. The target position travels in the message's arg1.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;

import java.util.Stack;

public class ScrollToPositionHandler extends WeakFragmentHandler<ScrollToPositionHandler.IScrollToPositionListener> {

    public ScrollToPositionHandler(IScrollToPositionListener listener) {
        super(listener);
    }

    @Override
    protected void handleReferencedMessage(IScrollToPositionListener listener, Message message) {
        if (listener == null || listener.getOwnActivity() == null) {
            return;
        }
        // scroll-to-position message
        if (message.what == 5013) {
            java.util.List<android.app.Activity> activityStack = BaseActivity.getActivityStack();
            int count = activityStack.size();
            // With fewer than two activities there is no second-to-last entry to compare against.
            if(count<2)return;
            android.app.Activity secondLastActivity = activityStack.get(count - 2);
            if(listener.getOwnActivity().equals(secondLastActivity)){
                listener.scrollToPosition(message.arg1);
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; getOwnActivity identifies that screen in the
     * stack check.
     */
    public interface IScrollToPositionListener {
        void scrollToPosition(int position);

        BaseActivity getOwnActivity();
    }

}
