package com.baidu.netdisk.component.core.communication;

import com.baidu.netdisk.component.core.communication.proxy.CommunicationProxy;

/**
 * CommunicationManager under the name the components' API facades use: getApiProvider is the
 * manager's proxy.
 */
public final class ComponentCommunication {

    private static final ComponentCommunication INSTANCE = new ComponentCommunication();

    private ComponentCommunication() {
    }

    public static ComponentCommunication getInstance() {
        return INSTANCE;
    }

    public CommunicationProxy getApiProvider() {
        return CommunicationManager.getInstance().getProxy();
    }

    public CommunicationProxy getProxy() {
        return getApiProvider();
    }
}
