/*
 * Combines the lifecycle contract of IPlayerBasic and the playback contract of IPlayerControl. It
 * adds hookup points for speech-event and model-download listeners and a getter for a
 * TTSPlayerService.
 */
package com.baidu.netdisk.tts.speechsynthesizer.actions;

import com.baidu.netdisk.tts.speechsynthesizer.TTSPlayerService;
import com.baidu.netdisk.tts.speechsynthesizer.listener.BdModelDownloadListener;
import com.baidu.netdisk.tts.speechsynthesizer.listener.IBdPlayerListener;

public interface IPlayer extends IPlayerBasic, IPlayerControl {

    /* further operate */
    void registerSpeechListener(IBdPlayerListener listener);

    void unregisterSpeechListener(IBdPlayerListener listener);

    void setSpeechListener(IBdPlayerListener listener);

    void setModelDownloadListener(BdModelDownloadListener listener);

    /* get */
    TTSPlayerService getService();
}
