/*
 * Callback for the three outcomes of a dialog: OK, cancel and second confirmation.
 */
package com.baidu.netdisk.audio.main.external;

public interface IAudioDialogResult {
    void onOkBtnClick();
    void onCancelBtnClick();
    void onSecondConfirmClick();
}
