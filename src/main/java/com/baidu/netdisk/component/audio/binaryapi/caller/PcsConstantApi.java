/*
 * Forwards constant lookups to the PCSConstantApiGen implementation that the CommunicationManager
 * proxy creates on each call. When no implementation is available, it returns null for strings and
 * URIs and -1 for the status.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.net.Uri;

public final class PcsConstantApi {

    public static String getDownloadState() {
        PCSConstantApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(PCSConstantApiGen.class);
        return null != caller ? caller.getDownloadState() : null;
    }

    public static int getDefaultStatue() {
        PCSConstantApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(PCSConstantApiGen.class);
        // -1 is the fallback when the proxy yields nothing, so a caller comparing against real
        // status values should treat -1 as "unavailable".
        return null != caller ? caller.getDefaultStatue() : -1;
    }

    public static String getExtraInfoNum() {
        PCSConstantApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(PCSConstantApiGen.class);
        return null != caller ? caller.getExtraInfoNum() : null;
    }

    /**
     * A caller that builds a query from this URI must handle null first.
     */
    public static Uri getContentUri() {
        PCSConstantApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy()
                        .create(PCSConstantApiGen.class);
        return null != caller ? caller.getContentUri() : null;
    }

}
