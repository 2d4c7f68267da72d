/*
 * Declares the playback event callbacks the service delivers to its observers. AudioPlayerBase
 * registers itself through addPlayerListener and gives every method an empty body, so subclasses
 * override only the events they need.
 */
package com.baidu.netdisk.audio.player.listener;

import com.baidu.netdisk.player.control.AudioState;

public interface IPlayerListener {

    void onStartUrl();

    void onLoading(); //开始加载资源

    void onAudioStateChanged(AudioState newstate); //播放状态发生改变

    void onBufferingUpdate(int percent, int speed); //网络资源下载进度更新

    void onProgressUpdate(int progress, int duration); //当前进度

    void onPrepared();  //资源加载完成，准备就绪

    void onCompletion(); //播放完成

    void onError(int what, int extra); //播放错误

    void onPlayingBufferCache(int bufferCache);

    void onSeekComplete();
}
