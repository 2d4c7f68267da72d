/*
 * Receives each stage of an incentive dialog: before a step, success, refusal, cancel and close.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.business.incentive.provider.DialogIncentiveCallback")
public interface DialogIncentiveCallback {
    void onNo();
    void onSuccess(final Integer count, final String from, final String from2, final boolean bool);
    void onCancel();
    void beforeDoStep();
    void onRightClose();

    /**
     * The only method here with a return value, so the callback's answer decides something for
     * whoever invokes it.
     */
    boolean isHandleIncentiveClick();

}
