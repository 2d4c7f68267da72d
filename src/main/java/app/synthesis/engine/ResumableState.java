/*
 * Handles engine calls while synthesis is paused. Resume returns to the running state and keeps
 * the executor as it is. Stop cancels tasks and moves to stopped, and destroy also shuts the
 * executor down. A new request first stops, then lets the stopped state take it.
 */
package app.synthesis.engine;

import app.tts.model.SynthesizeRequest;

/**
 * 引擎可恢复状态，调用<tt>resume()</tt>方法将从此状态转换至运行状态。
 */
public class ResumableState extends EngineState {

    public ResumableState(EngineContext context) {
        super(context);
    }

    /**
     * 恢复至运行状态：<p/>
     * {@link ResumableState} -> {@link SynthesizingState}
     */
    @Override
    public void resume() {
        // Pausing cancelled nothing, so tasks already submitted are still on the executor when
        // running resumes.
        context.state = context.runningState;
    }

    /**
     * 先停止，再交由新状态合成
     */
    @Override
    public void synthesize(SynthesizeRequest request) {
        stop();
        // Prevents endless recursion if stop left this state in place.
        if (context.state != this) {
            context.state.synthesize(request);
        }
    }

    @Override
    public void destroy() {
        context.cancelTasks();
        context.shutdownExecutor();
        context.state = context.initialState;
    }

    @Override
    public void stop() {
        context.cancelTasks();
        context.state = context.stoppedState;
    }

}
