/*
 * Parses share URLs and checks document URLs through a ShareLinkApiGen proxy from
 * CommunicationManager; without a proxy parseNetDiskShareUrl returns null and isWpDocumentUrl
 * returns false, so false cannot tell a non-matching URL from a missing implementation.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkCaller {
    public static String[] parseNetDiskShareUrl(String url) {
        ShareLinkApiGen proxy = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (proxy != null) {
            return proxy.parseNetDiskShareUrl(url);
        }
        return null;
    }

    public static boolean isWpDocumentUrl(String url) {
        ShareLinkApiGen proxy = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (proxy != null) {
            return proxy.isWpDocumentUrl(url);
        }
        return false;
    }
}
