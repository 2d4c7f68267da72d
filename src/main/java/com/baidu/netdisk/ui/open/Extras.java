/*
 * Intent extra keys shared by the open screens. CategoryActivity reads EXTRA_CATEGORY, and
 * EXTRA_OPEN_DIR carries values between the open entry point and its child fragments.
 */
package com.baidu.netdisk.ui.open;

public interface Extras
{
    public static final String EXTRA_CATEGORIES = "com.baidu.netdisk.extra.CATEGORIES";
    public static final String DATA = "com.baidu.netdisk.extra.DATA";
    public static final String EXTRA_CATEGORY = "com.baidu.netdisk.ui.open.CategoryActivity.EXTRA_CATEGORY";
    public static final String EXTRA_UPLOAD_FILES_LIST = "com.baidu.netdisk.extra.UPLOAD_FILES_LIST";
    // 批量上传 - 冲突预解决 - 文件冲突解决策略
    public static final String EXTRA_CONFLICT_STRATEGY = "com.baidu.netdisk.extra.CONFLICT_STRATEGY";


    // open交互入口和子fragment之间通信参数
    public static final String EXTRA_OPEN_DIR = "com.baidu.netdisk.ui.open.extra.open_dir";
}
