/*
 * Runs an endless one-second linear sweep of a view's translationX along a progress bar, and hides
 * that view whenever it is past the width that matches the task's progress. updateProgress
 * recomputes that width from a cursor row on each call, but it starts the sweep only once, by
 * posting a start task. stopAnimation drops a pending post or cancels a running sweep, and after
 * that updateProgress can start it again.
 */
package com.baidu.netdisk.ui.transfer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 *  封装进度条动画
 */
class ProgressAnimation {
    private static final String TAG = "ProgressBarAnimation";

    // 动画持续时间：1s
    private static final int DURATION_MS = 1000;

    // 无限重复播放
    private static final int REPEAT_COUNT = ObjectAnimator.INFINITE;

    // 进度条上的位移动画
    private ObjectAnimator animator;

    // 当前进度对应的宽度位置
    private float progressRatio;

    // 已 post 但尚未执行的开启动画任务及其所在的 View
    private View postedView;
    private Runnable postedStart;

    /**
     * 属性动画
     */
    public ProgressAnimation(View target) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationX", 0f);
        objectAnimator.setDuration(DURATION_MS);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(REPEAT_COUNT);

        animator = objectAnimator;
    }

    /**
     * 取消动画
     */
    public void stopAnimation() {
        // A start still waiting in post is removed together with its update listener.
        if (postedStart != null) {
            // postedView is always set together with postedStart, so it is non-null here.
            postedView.removeCallbacks(postedStart);
            postedStart = null;
            animator.removeAllUpdateListeners();
        }
        if(animator.isStarted()) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    /**
     * 根据任务的进度数据，重新设置动画
     */
    public void updateProgress(Cursor cursor, TransferTaskAdapter.ViewHolder holder) {
        // 已完成大小
        long speed = cursor.getLong(4);
        // 总大小
        long size = cursor.getLong(5);

        // 计算当前进度条位于父布局的宽度位置
        progressRatio = (speed * holder.progressBar.getWidth()) / (size * 1.f);

        // Repeat calls only refresh progressRatio, which the running listener reads; for example,
        // 50 of 200 done on a 400px bar gives 100px.
        if (animator.isStarted() || postedStart != null) {
            return;
        }

        animator.addUpdateListener(animation -> updateVisibility(holder, animation));

        postedView = holder.progressAnimationView;
        postedStart = () -> {
            // Cleared before starting, so the guard above then sees a started animator instead of
            // a pending post.
            postedStart = null;
            startAnimation(holder);
        };
        // Posting defers the start to the view's queue, so both widths are read when it runs
        // rather than now.
        postedView.post(postedStart);
    }

    /**
     * 根据当前动画进度更新显示
     */
    private void updateVisibility(TransferTaskAdapter.ViewHolder holder, ValueAnimator animation) {
        // 动画位移大于当前进度时，不显示
        boolean shouldHidden = (float)animator.getAnimatedValue() > progressRatio;
        holder.progressAnimationView.setVisibility(
                shouldHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 开启动画
     */
    private void startAnimation(TransferTaskAdapter.ViewHolder holder) {
        float start = -40f;
        // For example, a 400px bar and a 60px sweep view animate from -40 to 340.
        float end = (float) holder.progressBar.getWidth() - holder.progressAnimationView.getWidth();
        animator.setFloatValues(start, end);
        animator.start();
    }
}
