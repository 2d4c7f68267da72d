package com.baidu.netdisk.filenum.storage.db;

/**
 * 计算图片和文件数量的关联内容信息
 */
public interface Tables {

    /**
     * 文件统计的数量
     */
    String PICTURE_NUMBER = "picture_number";

    /**
     * 引导目录
     */
    String GUIDE_PATH = "guide_path";

    /**
     * 宝宝文件
     */
    String BABY_FILE = "baby_file";

    /**
     * 引导宝宝相册
     */
    String GUIDE_BABY_ALBUM = "guide_baby_album";
}
