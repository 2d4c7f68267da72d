package com.baidu.netdisk.ui.manager;

/**
 *    引导提示框的回调函数
 */
public interface GuideDialogCtrListener {
    /**
     * 点击cancel按钮的回调函数
     */
    public void onCancelBtnClick();
    /**
     * checkbox选择的回调函数
     * @param isChecked 表示checkbox的选择状态
     */
    public void onCheckedChanged(boolean isChecked);

}
