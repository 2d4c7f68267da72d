/*
 * Reads download-related constants from a PCSConstantApiGen implementation via the communication
 * proxy, looking it up anew on each call: a state string, a default status, an extra-info string
 * and a content Uri. Without an implementation, the strings and the Uri come back null and the
 * status comes back -1. Callers that build queries from these values must check them first.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PcsConstantCaller {
    
    public static String getDownloadState() {
        PCSConstantApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if (impl != null) {
            return impl.getDownloadState();
        }
        return null;
    }

    public static int getDefaultStatue() {
        PCSConstantApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if (impl != null) {
            return impl.getDefaultStatue();
        }
        return -1;
    }

    public static String getExtraInfoNum() {
        PCSConstantApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if (impl != null) {
            return impl.getExtraInfoNum();
        }
        return null;
    }

    public static Uri getContentUri() {
        PCSConstantApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if (impl != null) {
            return impl.getContentUri();
        }
        return null;
    }
    
}
