/*
 * Checks text for share links: parseNetDiskShareUrl returns a String array taken from the content,
 * and isWpDocumentUrl answers yes or no for the same kind of input.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {
    String[] parseNetDiskShareUrl(String content);

    boolean isWpDocumentUrl(String content);
}
