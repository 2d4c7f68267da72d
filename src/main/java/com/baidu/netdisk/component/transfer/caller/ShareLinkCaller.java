/*
 * Forwards share-link parsing and document-link checks to a ShareLinkApiGen proxy, which is
 * created through the CommunicationManager singleton on every call. When no proxy is available,
 * parsing yields null and the check yields false.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkCaller {
    public static String[] parseNetDiskShareUrl(String url){
        ShareLinkApiGen providerGen = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (providerGen != null) {
            return providerGen.parseNetDiskShareUrl(url);
        }
        // This null looks the same as a provider that itself returns null, so callers must
        // null-check the array before indexing it.
        return null;
    }

    public static boolean isWpDocumentUrl(String url){
        ShareLinkApiGen providerGen = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if (providerGen != null) {
            return providerGen.isWpDocumentUrl(url);
        }
        return false;
    }
}
