/*
 * Receives incentive outcomes: a success carrying an Integer, two Strings and a boolean; per-step
 * progress as two ints; and a refusal.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.business.incentive.provider.CustomerIncentiveCallback")
public interface CustomerIncentiveCallback {
    /**
     * count is a boxed Integer, so unboxing a null into int throws NullPointerException.
     */
    void onSuccess(final Integer count, final String from, final String from2, final boolean bool);
    void onStepDone(final int position, final int count);
    void onNo();

}
