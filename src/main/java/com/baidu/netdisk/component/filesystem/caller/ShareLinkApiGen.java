/*
 * Declares two share-link checks: one turns a share URL into a String array, the other returns a
 * boolean.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {

    String[] parseNetDiskShareUrl(String shareUrl);

    boolean isWpDocumentUrl(String request);
}
