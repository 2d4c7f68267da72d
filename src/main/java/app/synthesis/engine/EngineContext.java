package app.synthesis.engine;

import app.synthesis.listener.SynthesizeListener;
import app.tts.model.SynthesizeRequest;
import app.tts.model.SynthesizeResult;
import app.tts.sdk.engine.OfflineSpeechEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * The synthesis engine: calls go to its current state (started, synthesizing, paused or stopped);
 * requests run one at a time on the executor the started state creates, and the speech engine's
 * data and finish callbacks reach the listeners through a ListenerDispatcher.
 */
public class EngineContext {

    final EngineState initialState = new StartedState(this);
    final EngineState runningState = new SynthesizingState(this);
    final EngineState pausedState = new ResumableState(this);
    /** Stopped keeps the executor: start or a new request goes back to synthesizing. */
    final EngineState stoppedState = new EngineState(this) {
        @Override
        public void start() {
            context.state = context.runningState;
        }

        @Override
        public void synthesize(SynthesizeRequest request) {
            start();
            context.state.synthesize(request);
        }

        @Override
        public void destroy() {
            context.shutdownExecutor();
            context.state = context.initialState;
        }
    };

    volatile EngineState state = initialState;

    ExecutorService executor;

    public final List<SynthesizeListener> listeners = new CopyOnWriteArrayList<>();

    private final ListenerDispatcher dispatcher = new ListenerDispatcher(this);

    private final List<SynthesizeTask> tasks = new CopyOnWriteArrayList<>();

    public void start() {
        state.start();
    }

    public void stop() {
        state.stop();
    }

    public void pause() {
        state.pause();
    }

    public void resume() {
        state.resume();
    }

    public void destroy() {
        state.destroy();
    }

    public void synthesize(SynthesizeRequest request) {
        state.synthesize(request);
    }

    /** Synthesized data is delivered only while synthesizing. */
    public boolean isActive() {
        return state == runningState;
    }

    void notifyFinished(SynthesizeResult result) {
        for (SynthesizeListener listener : listeners) {
            listener.onSynthesizeFinished(result);
        }
    }

    /** Requests not yet begun are dropped. */
    void cancelTasks() {
        for (SynthesizeTask task : tasks) {
            task.cancelled = true;
        }
        tasks.clear();
    }

    synchronized void shutdownExecutor() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    class SynthesizeTask implements Runnable {
        private final SynthesizeRequest request;
        private volatile boolean cancelled;

        SynthesizeTask(SynthesizeRequest request) {
            this.request = request;
            tasks.add(this);
        }

        @Override
        public void run() {
            tasks.remove(this);
            if (!cancelled) {
                OfflineSpeechEngine.synthesize(request, dispatcher);
            }
        }
    }
}
