/*
 * Holds one process-wide CommunicationProxy behind a lazily created singleton. getInstance is
 * synchronized so concurrent first calls build a single manager, and all three getters return that
 * same proxy. Proxies and handlers cached inside it are therefore shared by every caller.
 */
package com.baidu.netdisk.component.core.communication;

import com.baidu.netdisk.component.core.communication.proxy.CommunicationProxy;

public final class CommunicationManager {
    private static CommunicationManager instance;
    private CommunicationProxy proxy;

    private CommunicationManager() {
        proxy = new CommunicationProxy();
    }

    public synchronized static CommunicationManager getInstance() {
        if (instance == null) {
            instance = new CommunicationManager();
        }
        return instance;
    }

    public CommunicationProxy getProxy() {
        return proxy;
    }

    // The names the generated callers also reach the proxy by.
    public CommunicationProxy getApiFactory() {
        return proxy;
    }

    public CommunicationProxy getCallerFactory() {
        return proxy;
    }
}
