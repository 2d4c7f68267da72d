package com.baidu.netdisk.safebox.guide;

/**
 * 封装分享引导展示标识
 */

public class ShareGuideKeys {
    // 分享目录后，操作记录展示提示线
    public static final String SHARE_DIRECTORY_LOG_GUIDE_SHOWN_KEY = "key_share_directory_operation_log_guide_shown";
}
