/*
 * Keeps the position state of one video so the player can resume, seek and detect completion.
 * mLastPos is the shared current position: setHistoryPos seeds it, setLastPos, seekTo, stepPos and
 * applyScrollPos update it, and checkCompleted or onStop may replace it with POS_COMPLETED. Seeks
 * return POS_INVALID until setDuration has stored a positive duration. A drag runs onGestureBegin,
 * then stepScrollPos or setScrollPosition on a scratch value, then applyScrollPos to commit it.
 */
package com.baidu.netdisk.video.ui.preview.video;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 记录视频播放的Position, Duration, ScrollPos
 */

public class PlayPositionSeeker {
    public static final String TAG = "PosRecorder";
    private int mDuration = 0;
    private int mPreviousPos = 0;
    private int mHistoryPos = 0;
    private int mLastPos = POS_UNSET;
    private int mScrollPosTemp = 0;
    public static final int POS_COMPLETED = -1;
    public static final int POS_INVALID = -9;
    private static final int POS_UNSET = -99;

    private boolean hasDuration() {
        return mDuration > 0;
    }

    /**
     * Keeps a position within 0..mDuration; with mDuration 5000, 6000 becomes 5000 and -99 becomes
     * 0.
     */
    private int clampPos(int pos) {
        if (pos > mDuration) {
            pos = mDuration;
        } else if (pos < 0) {
            pos = 0;
        }

        return pos;
    }

    public void onStop() {
        KernelLog.d(TAG, "onStop(): " + toString());
        // Treats a stop within 1 unit of the end as completion: with duration 5000, a last
        // position of 4999 qualifies, while POS_COMPLETED or POS_UNSET give a gap far above 1.
        if (mDuration > 0 && mDuration - mLastPos <= 1) {
            onPlayCompleted2();
        }
    }

    public void onPlayCompleted2() {
        mLastPos = POS_COMPLETED;
        KernelLog.d(TAG, "onPlayCompleted(): " + toString());
    }

    public void clearDuration() {
        mDuration = 0;
    }

    public void reset() {
        mDuration = 0;
        mLastPos = POS_UNSET;
        mHistoryPos = 0;
        mScrollPosTemp = 0;
        mPreviousPos = 0;
    }

    public int getResumePos() {
        // checkCompleted may first turn a position at or past the duration into POS_COMPLETED; a
        // last position of 0 from setPosToStart is returned as is, and with neither a last nor a
        // positive history position the result is POS_COMPLETED.
        if (checkCompleted()) {
            return POS_COMPLETED;
        }

        if (mLastPos >= 0) {
            return mLastPos;
        }

        if (mHistoryPos > 0) {
            return mHistoryPos;
        }

        return POS_COMPLETED;
    }

    public void setPosToStart() {
        mLastPos = 0;
    }

    /**
     * 记录初始播放位置
     */
    public void setHistoryPos(int pos) {
        mHistoryPos = pos;
        // Seeds mLastPos only while it is still unset, so a position recorded earlier is not
        // overwritten by history.
        if (mLastPos == POS_UNSET) {
            mLastPos = pos;
        }
    }

    /**
     * 取上次播放时间, 播放完成时为POS_COMPLETED
     */
    public int getLastPos() {
        return mLastPos;
    }

    public void setDuration(int duration) {
        if (duration > 0) {
            mDuration = duration;
            KernelLog.d(TAG, "setDuration: " + duration);
        }
    }

    public int getDuration() { return mDuration; }

    public int getPreviousPos() {
        return mPreviousPos;
    }

    public void setPreviousPos(int mPreviousPos) {
        this.mPreviousPos = mPreviousPos;
    }

    /**
     * 记录最近一次播放时间
     */
    public void setLastPos(int position) {
        // 停止在0位置时视为无历史播放记录
        // 停止时 position == mDuration, 访问该视频前后点不变
        if (position > 0 && position != mDuration) {
            mLastPos = position;
        }
        KernelLog.d(TAG, toString());
    }

    //【开始】用户拖动进度条带动视频播放========================================================================================================================

    public int seekTo(int pos) {
        if (!hasDuration()) {
            return POS_INVALID;
        }

        mLastPos = clampPos(pos);
        KernelLog.d(TAG, toString());

        return mLastPos;
    }

    public void onGestureBegin() {
        // A completed video starts the gesture from the end, so a backward drag moves back from
        // mDuration.
        mScrollPosTemp = mLastPos == POS_COMPLETED ? mDuration : mLastPos;
        KernelLog.d(TAG, toString());
    }

    public int stepScrollPos(boolean forward, int step) {
        if (mDuration <= 0) {
            return mScrollPosTemp;
        }

        // A step that would reach mDuration - 1 or beyond, or go below 0, is dropped whole rather
        // than clamped: duration 100, position 95, forward step 10 leaves 95.
        int totalPos = mDuration - 1;
        if (forward) {
            if (mScrollPosTemp + step < totalPos) {
                mScrollPosTemp += step;
            }
        } else {
            if (mScrollPosTemp - step >= 0) {
                mScrollPosTemp -= step;
            }
        }

        KernelLog.d(TAG, toString());

        return mScrollPosTemp;
    }

    /** Moves the gesture's position (the next step starts from there). */
    public void setScrollPosition(int pos) {
        mScrollPosTemp = pos;
    }

    public int applyScrollPos() {
        if (!hasDuration()) {
            return POS_INVALID;
        }
        // The scratch value may still be POS_UNSET or out of range, so it is clamped before
        // becoming the current position.
        mLastPos = clampPos(mScrollPosTemp);
        KernelLog.d(TAG, toString());

        return mLastPos;
    }
    //【结束】用户拖动进度条带动视频播放========================================================================================================================


    /**
     * @param forward 快进/快退
     * @param step 步幅
     * @return 新的播放位置, 无时长时为POS_INVALID
     */
    public int stepPos(boolean forward, int step) {
        int pos = mLastPos == POS_COMPLETED ? mDuration : mLastPos;
        if (forward) {
            if (pos + step < mDuration - 1) {
                pos += step;
            }
        } else {
            if (pos - step >= 0) {
                pos -= step;
            }
        }

        // Checked after the step arithmetic but before any field changes, so without a duration no
        // state changes.
        if (!hasDuration()) {
            return POS_INVALID;
        }

        mLastPos = clampPos(pos);
        KernelLog.d(TAG, toString());

        return mLastPos;
    }

    /**
     * 位置到达mDuration时标记为播放完成
     */
    public boolean checkCompleted() {
        if (mDuration > 0 && mDuration <= mLastPos) {
            onPlayCompleted2();
        }
        return mLastPos == POS_COMPLETED;
    }

    @Override
    public String toString() {
        return "mLastPos: " + mLastPos
                + ", mHistoryPos: " + mHistoryPos
                + ", mScrollPosTemp: " + mScrollPosTemp
                + ", mDuration: " + mDuration;
    }
}
