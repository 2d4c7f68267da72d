/*
 * Forwards a quota status check, tagged with a source string, to QuotaGuideApiGen if
 * CommunicationManager supplies one, and otherwise does nothing.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class QuotaGuideCaller {

    public static void checkQuotaStatus(String source) {
        QuotaGuideApiGen caller = CommunicationManager.getInstance().getProxy().create(QuotaGuideApiGen.class);
        if (null != caller) {
            caller.checkQuotaStatus(source);
        }
    }
}
