/*
 * Declares link helpers from the provider named in @Caller: one splits a share url into a String
 * array, the other tests a host string.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 分享短链api
 */
@Caller("com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {
    /**
     * The signature does not promise a non-null result or a fixed array length. Check both before
     * indexing.
     */
    String[] parseNetDiskShareUrl(String link);

    /**
     * 是否是册子的域名
     */
    boolean isWpDocumentUrl(String host);
}
