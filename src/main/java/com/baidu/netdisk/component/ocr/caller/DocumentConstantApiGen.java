package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 文档来源相关接口
 */
@Caller("com.baidu.netdisk.component.document.provider.DocumentConstantApi")
public interface DocumentConstantApiGen {
    /**
     * 文档来源 本地
     */
    public String getOpenFromLocal();

    /**
     * 文档来源 网盘
     */
    public String getOpenFromNetdisk();

    /**
     * 文档来源 链接
     */

    public String getOpenFromLink();

    /**
     * 文档来源 分享
     */
    public String getOpenFromFriends();

    /**
     * 文档来源 最近列表
     */
    public String getOpenFromHistory();

    /**
     * 文档来源 PMall
     */
    public String getOpenFromPMall();

    /**
     * 文档来源 扫描
     */
    public String getOpenFromScan();

}
