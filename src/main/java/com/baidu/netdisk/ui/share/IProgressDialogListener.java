/*
 * Callback that is told whether a progress indicator should now be shown or hidden.
 */
package com.baidu.netdisk.ui.share;

public interface IProgressDialogListener {

    void onProgressVisibilityChanged(boolean show);
}
