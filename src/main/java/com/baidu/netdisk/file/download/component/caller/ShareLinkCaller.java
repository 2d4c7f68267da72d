/*
 * Delegates share URL parsing and document URL detection to a ShareLinkApiGen implementation from
 * the communication proxy.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkCaller {

    public static String[] parseNetDiskShareUrl(String shareUrl) {
        ShareLinkApiGen shareLinkApiGen = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (shareLinkApiGen != null) {
            return shareLinkApiGen.parseNetDiskShareUrl(shareUrl);
        }
        // Returns null, not an empty array, when no implementation exists, so callers must check
        // before indexing.
        return null;
    }

    public static boolean isWpDocumentUrl(String message) {
        ShareLinkApiGen shareLinkApiGen = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (shareLinkApiGen != null) {
            return shareLinkApiGen.isWpDocumentUrl(message);
        }
        // Without an implementation, every message is treated as not matching.
        return false;
    }
}
