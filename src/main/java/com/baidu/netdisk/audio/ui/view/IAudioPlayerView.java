/*
 * Callbacks the audio player screen implements to reflect playback: state and play-button changes,
 * progress with the buffered percent, preparation, errors, seek completion and source changes. It
 * also covers speech recognition progress and a data-usage alert whose argument gives the Wi-Fi
 * state.
 */
package com.baidu.netdisk.audio.ui.view;

import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.view.IBaseView;

public interface IAudioPlayerView extends IBaseView {

    void onPlayStateChanged();

    void updateProgress(int progress, int bufferPercent);

    void showAudioSource(VideoSource videoSource);

    void notifyPlay(int position);

    void showFlowAlertDialog(boolean wifiState);

    void onPlayDataChange(NormalVideoSource videoSource);

    void onPrepared();

    void playError();

    void onStartUrl();

    void onPlayingBufferCache(int percent);

    void onRecordToast();

    void onAudioTraning(); // 语音识别中...

    void onAudioTranSuccess(); // 语音识别成功

    void onPlayButtonStateChange(boolean isPlaying); // 播放图标状态改变

    void onSeekComplete(); // seek完成


}
