/*
 * Forwards share-link checks to a ShareLinkApiGen looked up through CommunicationManager's proxy
 * on each call.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkApiCaller {

    /**
     * Returns null, not an empty array, when no ShareLinkApiGen is found, so callers must check
     * for null before indexing.
     */
    public static String[] parseNetDiskShareUrl(String pasteContent){
        ShareLinkApiGen apiGen = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if(apiGen != null){
            return apiGen.parseNetDiskShareUrl(pasteContent);
        }
        return null;
    }
    public static boolean isWpDocumentUrl(String url){
        ShareLinkApiGen apiGen = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
        if(apiGen != null){
            return apiGen.isWpDocumentUrl(url);
        }
        return false;
    }
}
