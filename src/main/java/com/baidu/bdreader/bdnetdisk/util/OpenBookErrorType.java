package com.baidu.bdreader.bdnetdisk.util;

/**
 * The order of the constants defines their ordinal() values.
 */
public enum OpenBookErrorType {
    OPEN_ERROR_NULL,
    // 参数错误
    PARAM_ERROR,
    // 书籍不存在
    BOOK_NOT_EXIST,
    // 翻页SDK不存在
    BDJSON_SDK_NOT_EXIST,
    // PDF SDK不存在
    PDF_SDK_NOT_EXIST,
    // 插件正在安装中
    PLUGIN_INSTALLING,
    // 翻页引擎正在释放
    RELEASING_DOCUMENT,
    // 不支持的平台
    PLATFORM_NOT_SUPPORT,
    // 有新版本
    BOOK_HAS_NEW_VERSION,
    // 网络不可用
    NETWORK_INAVALIABLE,
    ADS_CODE_CHANGED,
    DONE_NULL
}
