/*
 * Forwards a quota check, tagged with the page it came from, to the QuotaGuideApiGen from the
 * CommunicationManager proxy, and skips it when create returns null.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class QuotaGuideCaller {

    public static void checkQuotaStatus(String fromPage) {
        QuotaGuideApiGen api = CommunicationManager.getInstance().getProxy().create(QuotaGuideApiGen.class);
        if (api != null) {
            api.checkQuotaStatus(fromPage);
        }
    }
}
