/*
 * Dialog callback that adds left and right button events to confirm/cancel.
 */
package com.baidu.netdisk.ui.manager;

/**
 *      扩展了左右按钮回调的对话框回调函数
 */
public interface ExpandDialogCtrListener extends DialogCtrListener{
    
    public void onLeftBtnClick();
    public void onRightBtnClick();

}
