/*
 * Receives lists of changed paths for shared-to-me and for own shared directories, plus a request
 * to refresh the notification UI.
 */
package com.baidu.netdisk.ui.sharedirectory;

import java.util.List;

/**
 * 好友共享相册发生变化时的回调接口
 */
public interface IShareDirectoryChangeNoticeable {
    /**
     * 当父路径 被好友共享后, 即出现在 与我共享下
     */
    public void setShareToMeChangedPaths(List<String> paths);

    /**
     * 当父路径 我创建共享相册
     */
    public void setMyShareChangedPaths(List<String> rootPath);

    public void refreshNotificationUI();
}
