/*
 * Declares two share-link helpers: a boolean check on a URL, and a parser that turns a result
 * string into a String array.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {

    /**
     * 是否是文档页分享 www wps
     */
    boolean isWpDocumentUrl(String url);

    /**
     * 获取shareId 和 unionId
     */
    String[] parseNetDiskShareUrl(String result);
}
