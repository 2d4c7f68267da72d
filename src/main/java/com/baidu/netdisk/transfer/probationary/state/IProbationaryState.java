/*
 * Contract every trial state implements. ProbationaryStateHolder calls onEnter on each switch, and
 * getValue returns 0 to 3, a different number for each state in this package.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;

import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;

/**
 * 特权状态接口
 */
public interface IProbationaryState {

    void advance();

    void markFinished();

    void notifyListener(OnProbationaryListener listener);

    void onEnter();

    void cancel();

    void error();

    void setPending(boolean isPending);

    boolean isFinished();

    void reload(Bundle extras);

    int getValue();
}
