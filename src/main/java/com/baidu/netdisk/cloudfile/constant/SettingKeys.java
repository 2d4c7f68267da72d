package com.baidu.netdisk.cloudfile.constant;

/**
 * 提供给模块间配置传递要用到的key
 */
public class SettingKeys {

    /**
     * 展示文件名设置： 是否展示全文件名
     */
    public static final String FULL_FILENAME_SETTING_KEY = "setting_full_filename";

    /**
     * 文件夹设置：是否显示保险箱的key
     */
    public static final String FOLDERS_SHOW_SAFEBOX_KEY = "key_folders_setting_show_safebox";

    /**
     * 转存保存路径的key
     */
    public static final String SAVE_PATH_TRANSFER_KEY = "save_path_transfer";
}
