/*
 * Callback contract for a dialog's confirm and cancel buttons.
 */
package com.baidu.netdisk.ui.manager;

public abstract interface DialogCtrListener {
    
    /**
     * ok按钮的回调函数
     */
    public void onOkBtnClick();
    /**
     * cancel按钮的回调函数
     */
    public void onCancelBtnClick();

}
