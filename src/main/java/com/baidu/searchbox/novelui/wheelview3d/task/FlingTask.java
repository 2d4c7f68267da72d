/*
 * Timer task that plays out a fling, one step per run: it moves the wheel's total scroll offset by
 * a hundredth of the current velocity, slows the velocity by 20 toward zero and asks the wheel's
 * handler to redraw. Once the speed is within 20 it calls cancelFuture and asks for a smooth
 * scroll, which ends the fling.
 */
package com.baidu.searchbox.novelui.wheelview3d.task;

import com.baidu.searchbox.novelui.wheelview3d.WheelView3d;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {

    private final WheelView3d wheelView;

    private final float initialVelocity;

    /**
     * Sentinel for "first run not yet done"; initialVelocity is read only while velocity still
     * holds it.
     */
    private float velocity = 2.1474836E9f;

    public FlingTask(WheelView3d wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
    }

    @Override
    public final void run() {
        if (velocity == 2.1474836E9f) {
            // 首次执行时，把初速度限制在 ±2000 以内
            if (Math.abs(initialVelocity) > 2000F) {
                velocity = initialVelocity > 0.0F ? 2000F : -2000F;
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_SMOOTH_SCROLL);
            return;
        }
        // A positive velocity lowers the total scroll; e.g. 2000 moves 20 per run, and after 99
        // runs it is down to 20 and the task stops.
        int i = (int) (velocity / 100F);
        WheelView3d loopView1 = wheelView;
        loopView1.setTotalScrollY(loopView1.getTotalScrollY() - i);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // On a non-looping wheel, within a quarter item of an end that bound becomes the
            // offset before this step, so the check below puts the offset back there and sets 40
            // or -40, which the decrement of 20 brings into the stop range by the next run.
            if ((double) wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                top = wheelView.getTotalScrollY() + i;
            } else if ((double) wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                bottom = wheelView.getTotalScrollY() + i;
            }

            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40F;
                wheelView.setTotalScrollY((int)(top));
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int)(bottom));
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
    }
}
