/*
 * Forwards share-link queries to the ShareLinkApiGen implementation supplied through the
 * CommunicationManager proxy. It returns null or false when no implementation is available.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Caller class of ShareLink group api
 */
public final class ShareLinkCaller {

    /**
     * A null result covers both a missing implementation and an implementation that returns null,
     * so check it before indexing.
     */
    public static String[] parseNetDiskShareUrl(final String s) 
    {
        String[] ret = null;
        ShareLinkApiGen api = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if(api != null) {
            ret = api.parseNetDiskShareUrl(s);
        }
        return ret;
    }

    public static boolean isWpDocumentUrl(final String s) 
    {
        boolean ret = false;
        ShareLinkApiGen api = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if(api != null) {
            ret = api.isWpDocumentUrl(s);
        }
        return ret;
    }

}
