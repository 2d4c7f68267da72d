/*
 * Opens the incentive screen through an IncentiveRouterApiGen looked up from
 * CommunicationManager's proxy, forwarding context and params unchanged, and does nothing when no
 * router is found.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 激励路由跳转类
 */

public final class IncentiveActivityLauncher {

    public static void startIncentiveActivity(Context context, String params) {
        IncentiveRouterApiGen incentiveRouterApiGen = CommunicationManager.getInstance().getProxy().create(IncentiveRouterApiGen.class);
        if (null != incentiveRouterApiGen) {
            incentiveRouterApiGen.startIncentiveActivity(context, params);
        }
    }
}
