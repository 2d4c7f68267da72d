/*
 * Asks a QuotaGuideApiGen proxy to check quota status for the given method string, and does
 * nothing when no proxy is returned.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class QuotaGuideCaller {

    public static void checkQuotaStatus(String method) {
        QuotaGuideApiGen api = CommunicationManager.getInstance().getProxy().create(QuotaGuideApiGen.class);
        if (api != null) api.checkQuotaStatus(method);
    }
}
