package com.baidu.netdisk.media.common;

import com.baidu.vast.IPlayer;

/**
 * 视频类IVideoView自定义, 供少数类外部使用。
 */

public interface IVideoViewPresent extends IPresent {

    /**
     * Values returned by getType to tell a video player from an audio player.
     */
    int TYPE_VIDEO = 0;
    int TYPE_AUDIO = 1;

    int getType();

    //播放参数
    boolean isOfflineVideo();

    String getFilePath();

    String getVideoUrl();

    String getPath();

    String getVideoTitle();

    // the file id and md5 the speed-up model asks the server about
    String getVideoFsid();

    String getVideoMd5();

    String getDownloadUrl();

    //播放控制
    void pausePlayer();

    void resumePlayer();

    boolean isPlaying();

    void forbidVideoSwitch();

    void allowVideoSwitch();

    void prepareVideoSwitch();

    void resetPlayerState();

    int getPlayerState();

    //配置
    void setPlaySpeed(float speed, int from,
                      IPlayer.IPlaySpeedStatsListener listener);
}
