package com.baidu.netdisk.audioservice.ui;

/**
 * AudioServiceFileFragment接口
 */
public interface IAudioServiceFileFragmentView {

    /**
     * 视图模式切换的回调
     */
    void onViewModeChanged(boolean isSelected);
}
