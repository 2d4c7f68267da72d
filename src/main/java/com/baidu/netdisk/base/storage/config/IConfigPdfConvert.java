package com.baidu.netdisk.base.storage.config;

/**
 * pdf转换通知信息
 */
public interface IConfigPdfConvert {
    /**
     * 通知标题
     * @return 通知标题
     */
    String getConvertTitle();

    /**
     * 通知信息
     * @return 通知信息
     */
    String getConvertMessage();
}
