/*
 * One-method hook that runs the video player plugin APK install.
 */
package com.baidu.netdisk.ui.versionupdate;

/**
 * 专门给集成视频播放器的插件apk安装使用
 */
public interface HandlerVideoPlayerPluginInstall {
    void doInstall();
}
