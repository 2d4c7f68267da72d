/*
 * Reports success, or failure with an int error code, separately for cancelling and for leaving a
 * share.
 */
package com.baidu.netdisk.ui.sharedirectory;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 *
 * 取消、退出共享都用这个view
 */
public interface IQuitShareDirectoryView extends IBaseView {
    /**
     * 主动取消共享相册之后, 提示用户取消成功
     */
    void showCancelSuccess();

    void showCancelFailed(int errorCode);

    void showLeaveSuccess();

    void showLeaveFailed(int errorCode);
}
