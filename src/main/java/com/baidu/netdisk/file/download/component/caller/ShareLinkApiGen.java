/*
 * Parses a URL String into a String array and tests another URL, for the class named in its
 * @Caller annotation.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.ShareLinkApi
 */
@Caller("com.baidu.netdisk.main.provider.ShareLinkApi")
public interface ShareLinkApiGen {

    String[] parseNetDiskShareUrl(String urlString);

    boolean isWpDocumentUrl(String url);

}
