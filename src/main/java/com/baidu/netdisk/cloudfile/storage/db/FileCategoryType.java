package com.baidu.netdisk.cloudfile.storage.db;

/**
 * 文件的category
 */
public interface FileCategoryType {
    /**
     * 文件夹
     */
    int CATEGORY_DIRECTORY = 0;

    /**
     * 视频
     */
    int CATEGORY_VIDEO = 1;

    /**
     * 音频
     */
    int CATEGORY_AUDIO = 2;

    /**
     * 图片
     */
    int CATEGORY_IMAGE = 3;

    /**
     * 文档
     */
    int CATEGORY_DOCUMENT = 4;

    /**
     * 未知分类
     */
    int CATEGORY_UNKNOWN = -1;

    /**
     * 应用
     */
    int CATEGORY_APP = 5;

    /**
     * 其他
     */
    int CATEGORY_OTHER = 6;

    /**
     * 种子
     */
    int CATEGORY_TORRENT = 7;
}
