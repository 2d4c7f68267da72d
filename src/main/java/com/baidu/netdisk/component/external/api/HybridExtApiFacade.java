/*
 * Passes a landing-page request, with url, activity and fromType unchanged, to a HybridExtApiGen
 * created through CommunicationManager's proxy. If create yields null, the call does nothing.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class HybridExtApiFacade {

    /**
     * 分发落地页
     */
    public static void dispatchLandingPage(String url, Activity activity , String fromType) {
        HybridExtApiGen hybridExtApiGen = CommunicationManager.getInstance().getProxy().create
                (HybridExtApiGen.class);
        if (hybridExtApiGen != null) {
            hybridExtApiGen.dispatchLandingPage(url, activity , fromType);
        }
    }

}
