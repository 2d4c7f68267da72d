/*
 * Forwards URL string checks to a ShareLinkApiGen taken from the CommunicationManager proxy.
 * Without one, parseNetDiskShareUrl returns null rather than an empty array and isWpDocumentUrl
 * returns false, so callers must null-check the array.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkCaller {
    public static String[] parseNetDiskShareUrl(String url) {
        ShareLinkApiGen api = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if(api == null) {
            return null;
        }
        return api.parseNetDiskShareUrl(url);
    }

    public static boolean isWpDocumentUrl(String text) {
        ShareLinkApiGen api = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if(api == null) {
            return false;
        }
        return api.isWpDocumentUrl(text);
    }
}
