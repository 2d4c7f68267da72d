package com.baidu.netdisk.transfer;

/**
 * Transfer时文件状态使用常量
 *
 */
public final class TransferFileConstant {
    /**
     * 分片临时文件后缀，传输过程中，文件后缀名会被改为.!bn
     */
    public static final String TEMP_SUFFIX = ".!bn";

    /**
     * 分片临时文件后缀，m3u8下载时文件后缀名会被改为.m3u8bn
     */
    public static final String M3U8_TEMP_SUFFIX = ".m3u8bn";

    /**
     * m3u8边下边播使用的临时文件后缀
     */
    public static final String M3U8_SUFFIX = ".m3u8";

    /**
     * m3u8边下边播使用的配置文件后缀
     */
    public static final String CONFIG_SUFFIX = ".cfg";

    /**
     * 改名文件
     */
    public static final String BACKUP_NAME_FORMAT = "backup_%s";

    /**
     * 带序号的改名文件
     */
    public static final String BACKUP_NUMBERED_NAME_FORMAT = "backup(%d)_%s";

}
