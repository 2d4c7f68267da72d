/*
 * Receives incentive outcomes: a finished step, a success with draw content and link, or a
 * no-result signal.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * CustomerIncentiveCallback
 */
@CallbackParam("com.baidu.netdisk.component.business.incentive.provider.CustomerIncentiveCallback")
public interface CustomerIncentiveCallback {

    void onStepDone(int incentiveId, int stepId);

    /**
     * incentiveId is a boxed Integer, unlike the int in onStepDone, so it may be null.
     */
    void onSuccess(Integer incentiveId, String drawContent, String drawLink, boolean isNeedRequestActivity);

    void onNo();
}
