/*
 * Exposes four constant values read from a PCSConstantApiGen implementation obtained from the
 * CommunicationManager proxy at each call: a download-state string, a default status int, an
 * extra-info string and a content Uri. Whenever the lookup yields null, the object getters return
 * null.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PcsConstantCaller {
    public static String getDownloadState() {
        PCSConstantApiGen pcsConstantApiGen = CommunicationManager.getInstance().getProxy().create(PCSConstantApiGen.class);
        if (pcsConstantApiGen != null) {
            return pcsConstantApiGen.getDownloadState();
        }
        return null;
    }

    public static int getDefaultStatue() {
        PCSConstantApiGen pcsConstantApiGen = CommunicationManager.getInstance().getProxy().create(PCSConstantApiGen.class);
        if (pcsConstantApiGen != null) {
            return pcsConstantApiGen.getDefaultStatue();
        }
        // -1 is the fallback when no implementation is found, so callers comparing against the
        // real default status must also handle -1.
        return -1;
    }

    public static String getExtraInfoNum() {
        PCSConstantApiGen pcsConstantApiGen = CommunicationManager.getInstance().getProxy().create(PCSConstantApiGen.class);
        if (pcsConstantApiGen != null) {
            return pcsConstantApiGen.getExtraInfoNum();
        }
        return null;
    }

    public static Uri getContentUri() {
        PCSConstantApiGen pcsConstantApiGen = CommunicationManager.getInstance().getProxy().create(PCSConstantApiGen.class);
        if (pcsConstantApiGen != null) {
            return pcsConstantApiGen.getContentUri();
        }
        return null;
    }

}
