/*
 * Reports whether the current space is an enterprise space by asking the EnterpriseApiGen proxy,
 * and returns false when no proxy is available, so those callers take the non-enterprise path.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 来自 EnterpriseApiGen
 */
public final class EnterpriseSpaceApi {

    /**
     * 是否为企业空间
     */
    public static boolean isEnterpriseSpace() {
        EnterpriseApiGen proxy = CommunicationManager.getInstance().getProxy().create(EnterpriseApiGen.class);
        if (proxy != null) {
            return proxy.isEnterpriseSpace();
        }
        return false;
    }
}
