/*
 * Callbacks player views share for loading start, preparation, errors, Wi-Fi data alerts and
 * source changes.
 */
package com.baidu.netdisk.audio.ui.view;

import com.baidu.netdisk.media.video.source.NormalVideoSource;

/**
 * @describe 播放view视图的公共接口
 */
public interface IPlayerView {

    void onStartLoading();

    void onPrepared();

    void onError();

    void showFlowAlertDialog(boolean wifiState);

    void onPlayDataChange(NormalVideoSource normalVideoSource);




}
