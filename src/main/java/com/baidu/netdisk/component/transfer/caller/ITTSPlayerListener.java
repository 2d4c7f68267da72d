/*
 * Listener for text-to-speech playback that follows synthesis and speech events for each
 * utteranceId. Every method carries the id, so one listener can tell several utterances apart.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.bdreader.main.provider.ITTSPlayerListener")
public interface ITTSPlayerListener {

    void onSpeechStart(String utteranceId);

    void onSynthesizeStart(String utteranceId);

    /**
     * Each call delivers a chunk of audioData along with progress and engineType ints.
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] audioData,
                                 int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechFinish(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    /**
     * Errors carry an int code and a message for the failing utterance.
     */
    void onError(String utteranceId, int errCode, String errMsg);
}
