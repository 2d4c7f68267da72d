/*
 * Builds the cloud-side folder paths for backups and document processing by joining the root "/",
 * the "来自：" prefix, the device's Build.MODEL and fixed folder names, next to timeouts and delays
 * given in milliseconds. Paths that use Build.MODEL or File.separator are computed once, when the
 * class is first initialized, so they reflect the device the app runs on.
 */
package com.baidu.netdisk.cloudfile.constant;

import android.os.Build;

import java.io.File;

public class CloudConstants {
    /**
     * 一天的时间毫秒数
     */
    public static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * 模块名
     */
    public static final String MODULE_NAME = "cloudfile_base";

    /**
     * 网络调用连接超时时间(超时时间： 1分钟)
     */
    public static final long CONNECT_TIMEOUT_MS = 60 * 1000;

    /**
     * 网络调用读取超时时间(超时时间：一分钟)
     */
    public static final long READ_TIMEOUT_MS = 60 * 1000;

    /**
     * 延迟时间，10s
     */
    public static final long DELAY_MS = 10 * 1000;

    /**
     * 云端根目录
     */
    public static final String ROOT_PATH = "/";

    /**
     * 云端根目录
     */
    public static final String ROOT_DIR = "/";


    /**
     * 来自前缀
     */
    public static final String FROM_PREFIX = "来自：";

    /**
     * 来自文件夹名称
     */
    public static final String FROM_PREFIX_PATH = ROOT_DIR + FROM_PREFIX;

    /**
     * 微信备份*****
     */
    public static final String WECHAT_BACKUP_PATH = FROM_PREFIX_PATH + "微信备份";

    /**
     * 本机*****
     */
    public static final String DEVICE_FROM = FROM_PREFIX + Build.MODEL;

    /**
     * xx 音频备份
     */
    /** The folder this device's album is backed up to, and the path its tip shows. */
    public static final String BACKUP_DIR_PATH = ROOT_DIR + DEVICE_FROM;

    /**
     * Same string as BACKUP_DIR_PATH: for a model M it is "/来自：M".
     */
    public static final String BACKUP_PATH = BACKUP_DIR_PATH;

    /**
     * Unlike DEVICE_DOC_BACKUP_PATH it has no leading root, so for a model M it reads "来自：M/音频备份"
     * with Android's "/" separator.
     */
    public static final String DEVICE_AUDIO_BACKUP_PATH = DEVICE_FROM + File.separator + "音频备份";

    /**
     * 微信图片备份
     */
    public static final String WECHAT_IMAGE_BACKUP_PATH = WECHAT_BACKUP_PATH + File.separator + "微信图片备份";

    /**
     * 微信视频备份
     */
    public static final String WECHAT_VIDEO_BACKUP_PATH = WECHAT_BACKUP_PATH + File.separator + "微信视频备份";

    /**
     * xx文档 备份
     */
    public static final String DEVICE_DOC_BACKUP_PATH = ROOT_DIR + DEVICE_FROM + File.separator + "文档备份";

    /**
     * pdf转word 目录
     */
    public static final String DOC_PDF_TO_WORD_PATH =  ROOT_DIR + "文档加工" + File.separator + "PDF转word";
}
