/*
 * Static pass-through to the MMediaOldApiGen module from CommunicationManager's proxy. Each call
 * looks the module up afresh and forwards only when create yields non-null; otherwise it does
 * nothing.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MediaOldCaller {

    public static void requestMediaOldRefresh() {
        MMediaOldApiGen module = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (module != null) {
            module.requestMediaOldRefresh();
        }
    }

    /**
     * Forwards to the module's requestMediaOldStatus; when no module is found, handler receives
     * nothing.
     */
    public static void startMediaOldOperation(final Context context, final boolean isVideo, final boolean isMixed, final ResultReceiver handler) {
        MMediaOldApiGen module = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (module != null) {
            module.requestMediaOldStatus(context, isVideo, isMixed, handler);
        }
    }
}
