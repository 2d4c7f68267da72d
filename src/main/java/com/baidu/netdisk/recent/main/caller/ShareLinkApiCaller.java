/*
 * Static bridge to a ShareLinkApiGen implementation, fetched from the CommunicationManager proxy
 * on each call, for parsing share URLs and classifying document links. Without an implementation,
 * parsing yields null and the check yields false.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkApiCaller {
    /**
     * A null result covers both a missing implementation and a null answer from the delegate, and
     * callers cannot tell which.
     */
    public static String[] parseNetDiskShareUrl(String shareUrl) {
        String[] share;
        ShareLinkApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (createObjectApiGen != null) {
            share = createObjectApiGen.parseNetDiskShareUrl(shareUrl);
        } else {
            share = null;
        }
        return share;
    }

    public static boolean isWpDocumentUrl(String sharedUri) {
        boolean isWpUrl;
        ShareLinkApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (createObjectApiGen != null) {
            isWpUrl = createObjectApiGen.isWpDocumentUrl(sharedUri);
        } else {
            isWpUrl = false;
        }
        return isWpUrl;
    }
}
