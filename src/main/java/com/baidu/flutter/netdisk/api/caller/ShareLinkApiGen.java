/*
 * Declares calls that the @Caller annotation routes to the provider class it names: one splits a
 * share URL into a string array, the other tests the URL.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * com.baidu.netdisk.main.provider.ShareLinkApi
 */
@Caller("com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {

    /**
     *  对应 {@link ShareLinkApi#parseNetDiskShareUrl(String)}
     *
     * @param shareUrl
     * @return
     */
    String[] parseNetDiskShareUrl(String shareUrl);


    /**
     * Takes the same share URL string as parseNetDiskShareUrl but returns only a yes/no answer
     * instead of the split parts.
     */
    boolean isWpDocumentUrl(String shareUrl);

}
