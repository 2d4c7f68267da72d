/*
 * Forwards engine callbacks to the engine's own listener list, but only data and finish events;
 * start, progress and error callbacks are dropped here. Data is passed on only while the engine
 * reports itself active, and each result is tagged as synthesis data before it is fanned out.
 * Finishing is handed to the engine's notifyFinished instead of being looped over here.
 */
package app.synthesis.engine;

import app.tts.sdk.data.SynthesizeDataType;
import app.tts.model.SynthesizeResult;
import app.synthesis.listener.SynthesizeListener;

import java.util.List;

/**
 * 引擎状态监听器转发器
 */
public class ListenerDispatcher implements SynthesizeListener {

    /**
     * Source of both the active check and the listener list used for fan-out.
     */
    public final EngineContext engine;

    public ListenerDispatcher(EngineContext engine) {
        this.engine = engine;
    }

    @Override
    public void onSynthesizeStart(SynthesizeResult result) {
    }

    /**
     * 数据回调：将结果标记为{@link SynthesizeDataType#SYN_DATA SYN_DATA}后转发给引擎的所有监听器。
     *
     * @param result 合成结果，为null时新建一个
     */
    @Override
    public void onSynthesizeDataArrived(SynthesizeResult result) {
        // When isActive is false, arriving data is discarded and no listener is called.
        if (!engine.isActive()) {
            return;
        }

        if (result == null) {
            result = new SynthesizeResult();
        }

        // The same result object is changed in place and handed to every listener, so a change one
        // listener makes is seen by the next.
        result.type = SynthesizeDataType.SYN_DATA;

        List<SynthesizeListener> listeners = engine.listeners;
        if (listeners != null) {
            for (SynthesizeListener listener : listeners) {
                if (listener != null) {
                    listener.onSynthesizeDataArrived(result);
                }
            }
        }
    }

    /**
     * 合成完成回调，转交引擎处理。
     */
    @Override
    public void onSynthesizeFinished(SynthesizeResult result) {
        engine.notifyFinished(result);
    }

    @Override
    public void onSynthesizeProgress(SynthesizeResult result) {
    }

    @Override
    public void onError(SynthesizeResult result) {
    }

}
