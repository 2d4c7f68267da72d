/*
 * Two static lookups into a share-link API found through the communication layer. One splits a
 * share URL into string parts and the other tests a share id; they return null and false
 * respectively when the API cannot be found.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkHelper {

    /**
     * 解析网盘分享链接，接口不可用时返回 null
     */
    public static String[] parseNetDiskShareUrl(String url) {
        ShareLinkApiGen callable = CommunicationManager.getInstance().getApiFactory().create(ShareLinkApiGen.class);
        if (callable != null) {
            return callable.parseNetDiskShareUrl(url);
        }
        // The returned array must be null-checked before it is indexed.
        return null;
    }

    /**
     * 是否为 Wp 文档链接，接口不可用时返回 false
     */
    public static boolean isWpDocumentUrl(String shareId) {
        ShareLinkApiGen callable = CommunicationManager.getInstance().getApiFactory().create(ShareLinkApiGen.class);
        if (callable != null) {
            return callable.isWpDocumentUrl(shareId);
        }
        // Here, false means the API was absent, not that the id was checked.
        return false;
    }

}
