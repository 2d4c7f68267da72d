/*
 * Starts an incentive activity by passing context and the data string, unchanged, to an
 * IncentiveRouterApiGen provider; without a provider nothing starts and no error is raised.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class IncentiveRouterCaller {

    public static void startIncentiveActivity(Context context,String data) {
        IncentiveRouterApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveRouterApiGen.class);
        if (proxy != null) {
            proxy.startIncentiveActivity(context,data);
        }
    }
}
