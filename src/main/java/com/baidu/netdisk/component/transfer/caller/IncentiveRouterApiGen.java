/*
 * Declares a single call that starts the incentive screen through the class named in the @Caller
 * string.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.business.incentive.provider.IncentiveRouterApi")
public interface IncentiveRouterApiGen {

    /**
     * businessFrom is passed as a plain String, and no set of allowed values is defined here.
     */
    void startIncentiveActivity(Context context, String businessFrom);
}
