/*
 * Callback contract for synthesis events; ListenerDispatcher implements it to pass data and finish
 * events to an engine's listeners.
 */
package app.synthesis.listener;

import app.tts.model.SynthesizeResult;

/**
 * 合成状态监听器
 */
public interface SynthesizeListener {

    void onSynthesizeStart(SynthesizeResult result);

    void onSynthesizeDataArrived(SynthesizeResult result);

    void onSynthesizeFinished(SynthesizeResult result);

    void onSynthesizeProgress(SynthesizeResult result);

    void onError(SynthesizeResult result);

}
