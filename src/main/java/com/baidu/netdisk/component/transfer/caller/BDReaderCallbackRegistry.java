/*
 * Adds and removes an IBDReaderCallBack through a BDReaderRegisterGen that is looked up via
 * CommunicationManager on each call. With no provider both calls do nothing, so an add that found
 * no provider leaves nothing to remove later.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BDReaderCallbackRegistry {
    public static void addBDReaderCallBack(IBDReaderCallBack callback) {
        BDReaderRegisterGen proxy = CommunicationManager.getInstance().getApiFactory().create(BDReaderRegisterGen.class);
        if (proxy != null) {
            proxy.addBDReaderCallBack(callback);
        }
    }

    public static void removeBDReaderCallBack(IBDReaderCallBack callback) {
        BDReaderRegisterGen proxy = CommunicationManager.getInstance().getApiFactory().create(BDReaderRegisterGen.class);
        if (proxy != null) {
            proxy.removeBDReaderCallBack(callback);
        }
    }
}
