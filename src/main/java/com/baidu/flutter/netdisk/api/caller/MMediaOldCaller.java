/*
 * Offers two void entry points into an MMediaOldApiGen from CommunicationManager's proxy; each
 * does nothing without a provider. scanOldMedia calls startMediaOldSync with no arguments.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MMediaOldCaller {

    public static void scanOldMedia() {
        MMediaOldApiGen provider = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (provider != null) {
            provider.startMediaOldSync();
        }
    }

    /**
     * The context, both flags and resultReceiver go to queryMediaOldStatus unchanged; without a
     * provider, resultReceiver receives nothing.
     */
    public static void startMediaSync(Context context, boolean z, boolean z2, ResultReceiver resultReceiver) {
        MMediaOldApiGen provider = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (provider != null) {
            provider.queryMediaOldStatus(context, z, z2, resultReceiver);
        }
    }

}
