/*
 * Two String checks bound by @Caller to a provider named as a string: a boolean test on a URL and
 * a parse into a String array.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {

    public abstract boolean isWpDocumentUrl(String url);


    public abstract String[] parseNetDiskShareUrl(String content);


}
