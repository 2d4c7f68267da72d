/*
 * Forwards share-link checks to ShareLinkApiGen from CommunicationManager: parsing a share URL
 * into a String array and testing a URL's type. Null or false comes back when no implementation is
 * found.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkCaller {

    public static String[] parseNetDiskShareUrl(String url) {
        ShareLinkApiGen caller = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (null != caller) {
            return caller.parseNetDiskShareUrl(url);
        }
        return null;
    }

    public static boolean isWpDocumentUrl(String url) {
        ShareLinkApiGen caller = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (null != caller) {
            return caller.isWpDocumentUrl(url);
        }
        return false;
    }
}
