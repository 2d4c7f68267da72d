package com.baidu.netdisk.ui.sharedirectory;

/**
 * 主动取消共享相册
 * 被动接受到取消, 获取到更新共享相册的回调接口
 */
public interface IShareDirectoryCancelOrQuitNoticeable {
    /**
     * 应该通知用户主动取消共享相册了
     */
    boolean shouldNotifyCancel(String path);

    /**
     * 应该通知用户退出共享相册了
     */
    boolean shouldNotifyQuit(String path);
}
