/*
 * Declares share-link URL parsing and a document-URL test, both served by the named provider.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {

    String[] parseNetDiskShareUrl(String path);

    boolean isWpDocumentUrl(String url);
}
