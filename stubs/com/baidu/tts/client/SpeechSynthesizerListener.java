/*
 * Stand-in for the speech SDK's listener interface (the SDK can't be had): what a synthesizer
 * reports about one utterance, named by its id.
 */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audio, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);

    void onLipDataArrived(String utteranceId, byte[] lipData);
}
