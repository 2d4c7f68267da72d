package com.baidu.bdreader.bdnetdisk.widget;

/**
 * Callback pair a dialog can notify when it is shown and when it is dismissed.
 */
public interface YueduBaseDialogStatusChangeListener {
    public void onDismiss();

    public void onShow();
}
