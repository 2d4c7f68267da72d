/*
 * Declares six string constants used as keys; the comment above each gives the value kept under
 * it. A class reaches them through the interface name or by implementing it.
 */
package com.baidu.netdisk.base.utils;

public interface MemoryConfigKey {

    // 快捷设置是否已经显示过
    public static final String QUICK_SETTINGS_SHOWN = "key_is_this_quick_settings_is_show";

    // 从哪个页面进入视频播放
    public static final String FROM_PAGE_TO_ENTER_VIDEO_PLAY = "key_from_page_to_enter_video_play";

    // 视频播放页是否已经切换为小窗体状态
    public static final String VIDEO_PAGE_CHANGED_TO_PIP = "key_video_page_has_changed_to_pip";

    // 保存是否已经初始化过钱包SDK
    public static final String WALLET_SDK_INITED = "key_wallet_sdk_has_init";

    // 保存下载线程池的线程数量
    public static final String DOWNLOAD_TASK_THREAD_COUNT = "key_download_task_thread_count";

    // 保存上传线程池的线程数量
    public static final String UPLOAD_TASK_THREAD_COUNT = "key_upload_task_thread_count";
}
