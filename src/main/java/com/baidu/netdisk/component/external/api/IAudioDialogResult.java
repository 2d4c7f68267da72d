/*
 * Button callbacks for an audio dialog: OK, cancel and a second confirmation, none carrying data.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 用于回调的协议
 */
@CallbackParam("com.baidu.netdisk.audio.main.external.IAudioDialogResult")
public interface IAudioDialogResult {
    void onOkBtnClick();
    void onCancelBtnClick();
    void onSecondConfirmClick();
}
