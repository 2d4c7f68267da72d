/*
 * Reads four constant values from the implementation of PCSConstantApiGen that the communication
 * proxy creates on each call. Nothing is cached here, so every getter repeats the lookup. When the
 * proxy yields null, each getter returns a fallback value instead of throwing.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ConstantCaller {

    public static String getDownloadState() {
        PCSConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if (api != null) {
            return api.getDownloadState();
        }
        return null;
    }

    public static int getDefaultStatue() {
        PCSConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if (api != null) {
            return api.getDefaultStatue();
        }
        // An int cannot be null, so -1 marks the no-implementation case. A caller cannot tell this
        // apart from an implementation that itself returns -1.
        return -1;
    }

    public static String getExtraInfoNum() {
        PCSConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if (api != null) {
            return api.getExtraInfoNum();
        }
        return null;
    }

    public static Uri getContentUri() {
        PCSConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if (api != null) {
            return api.getContentUri();
        }
        return null;
    }
}
