/*
 * Timer task that eases the wheel through a fixed pixel offset: each run moves the total scroll by
 * a tenth of what remains, at least one pixel, and asks for a redraw. When at most one pixel
 * remains, or a non-looping wheel would reach its first or last item, it calls cancelFuture and
 * asks the handler to report the selected item.
 */
package com.baidu.searchbox.novelui.wheelview3d.task;

import com.baidu.searchbox.novelui.wheelview3d.WheelView3d;

import java.util.TimerTask;

public final class ItemScrollTask extends TimerTask {

    private final WheelView3d wheelView;

    private int offset;

    /**
     * Sentinel for "not started"; the first run copies offset into it.
     */
    private int remaining = 0X7fffffff;

    private int step = 0;

    public ItemScrollTask(WheelView3d wheelView, int initialOffset) {
        this.wheelView = wheelView;
        this.offset = initialOffset;
    }

    public final void run() {
        if (remaining == 0X7fffffff) {
            remaining = offset;
        }
        // Truncates toward zero: remaining 50 gives steps 5, 4, 4 and so on, while anything from
        // -9 to 9 gives 0, which becomes -1 or 1.
        step = (int) ((float) remaining * 0.1F);
        if (step == 0) {
            if (remaining < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(remaining) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_ITEM_SELECTED);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if ((double) wheelView.getTotalScrollY() <= top || (double) wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_ITEM_SELECTED);
                    return;
                }
            }
            wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
            remaining -= step;
        }
    }
}
