/*
 * Listener shape named by string in the annotation, with every event keyed by an utterance id so
 * that each event can be matched to its utterance. Synthesis has start, data and finish events,
 * speech has start, progress and finish events, and one error event carries a code and a
 * description.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.bdreader.main.provider.ITTSPlayerListener")
public interface ITTSPlayerListener {
    void onSynthesizeStart(java.lang.String utteranceId);
    void onSynthesizeDataArrived(java.lang.String utteranceId, byte[] originData, int length, int progress);
    void onSynthesizeFinish(java.lang.String utteranceId);
    void onSpeechStart(java.lang.String utteranceId);
    void onSpeechProgressChanged(java.lang.String utteranceId, int progress);
    void onSpeechFinish(java.lang.String utteranceId);
    void onError(java.lang.String utteranceId, int errorCode, java.lang.String description);
}
