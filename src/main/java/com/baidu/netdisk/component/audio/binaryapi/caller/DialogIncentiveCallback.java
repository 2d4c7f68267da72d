/*
 * Receives dialog incentive outcomes: a success with draw content and link, no result, a cancel or
 * a right-side close, plus a hook called before a step.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * DialogIncentiveCallback
 */
@CallbackParam("com.baidu.netdisk.component.business.incentive.provider.DialogIncentiveCallback")
public interface DialogIncentiveCallback {

    /**
     * incentiveId is a boxed Integer, so it may be null.
     */
    void onSuccess(Integer incentiveId, String drawContent, String drawLink, boolean isNeedRequestActivity);

    void onNo();

    void onCancel();

    void onRightClose();

    void beforeDoStep();

    boolean isHandleIncentiveClick();
}
