/*
 * Holds one font's metadata and download state as public mutable fields, with constants for the
 * state codes. clone gives a shallow field-by-field copy. isServerConfig separates server fonts,
 * states 0 to 3, from locally configured or imported fonts, states 4 and 5.
 */
package com.baidu.bdreader.bdnetdisk.font.entity;

/**
 * 字体实体类
 *
 */
public class FontEntity implements Cloneable {
    //字体文件名
    public String mFileName;
    //字体PostScript名称
    public String mPostScript;
    //字体Family，可用于展示
    public String mFontFamily;
    public String mFontTitle;
    //本地下载状态
    public int mLocalDownloadState = DOWNLOAD_STATE_NO;//0、未下载 1、下载中  2、已下载 3、等待下载 4、本地配置 5、本地导入
    //字体展示icon
    public String mFontNameIcon;
    //字体下载地址
    public String mDownloadUrl;
    //字体排序字段
    public int mSort;
    //字体文件大小
    public String mFileSize;

    //字体下载进度值
    public int mDownLoadProgress = 0;

    //下载中的状态
    public static final int DOWNLOAD_STATE_ING = 1;
    //未下载
    public static final int DOWNLOAD_STATE_NO = 0;
    //已下载
    public static final int DOWNLOAD_STATE_ED = 2;
    //等待下载的状态
    public static final int DOWNLOAD_STATE_WAITING = 3;
    // 配置config 字体，4
    public static final int DOWNLOAD_STATE_LOCAL_CONFIG = 4;
    // 本地导入的字体
    public static final int DOWNLOAD_STATE_LOCAL_IMPORT = 5;

    @Override
    public FontEntity clone() {
        // Stays null only if super.clone throws, which the implemented Cloneable prevents.
        FontEntity fontEntity = null;
        try {
            fontEntity = (FontEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return fontEntity;
    }

    // 是否为云端的字体
    public static boolean isServerConfig(FontEntity entity) {
        // Null gives false. Otherwise states 0 to 3 (none, downloading, downloaded, waiting) count
        // as server fonts, and 4 or 5 do not.
        return entity != null // 不为空
                && entity.mLocalDownloadState <= DOWNLOAD_STATE_WAITING;
    }
}
