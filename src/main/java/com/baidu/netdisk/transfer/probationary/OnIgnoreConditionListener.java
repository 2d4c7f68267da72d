/*
 * Callback that receives the new pending state when the ignore condition changes.
 */
package com.baidu.netdisk.transfer.probationary;

/**
 *
 * 状态发生改变的监听器
 */
public interface OnIgnoreConditionListener {
    void onIgnoreChanged(boolean pendingState);
}
