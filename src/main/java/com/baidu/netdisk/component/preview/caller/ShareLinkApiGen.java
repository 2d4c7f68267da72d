/*
 * Declares share-link URL calls: one checks whether a URL is a document URL and one parses a URL
 * into a String array. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {

    boolean isWpDocumentUrl(String url);

    String[] parseNetDiskShareUrl(String url);
}
