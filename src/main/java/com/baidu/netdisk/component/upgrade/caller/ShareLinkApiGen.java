/*
 * Declares two URL calls: one maps a share URL to a String array, and one returns a boolean.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {
    String[] parseNetDiskShareUrl(String netDiskShareUrl );

    boolean isWpDocumentUrl(String url );

}
