/*
 * Adds and removes IBDReaderCallBack listeners by forwarding each call to a BDReaderRegisterGen,
 * looked up through the CommunicationManager proxy every time. If no provider is returned,
 * registration and removal are both skipped silently. Add and remove should therefore be paired on
 * the same callback instance.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BDReaderCallBackRegister {

    public static void addBDReaderCallBack(IBDReaderCallBack iBDReaderCallBack) {
        BDReaderRegisterGen router = CommunicationManager.getInstance().getProxy().create(BDReaderRegisterGen.class);
        if (router != null) {
            router.addBDReaderCallBack(iBDReaderCallBack);
        }
    }

    public static void removeBDReaderCallBack(IBDReaderCallBack iBDReaderCallBack) {
        BDReaderRegisterGen router = CommunicationManager.getInstance().getProxy().create(BDReaderRegisterGen.class);
        if (router != null) {
            router.removeBDReaderCallBack(iBDReaderCallBack);
        }
    }
}
