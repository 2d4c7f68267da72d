/*
 * Dialog callback that adds a second-confirmation click to confirm/cancel.
 */
package com.baidu.netdisk.ui.manager;

public interface NewExpandDialogCtrListener extends DialogCtrListener{
    
    public void onSecondConfirmClick();
}
