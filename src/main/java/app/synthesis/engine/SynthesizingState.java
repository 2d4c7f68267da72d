/*
 * Running state. Each request is wrapped in the context's SynthesizeTask and submitted to the
 * shared executor, so requests run in submission order on its thread. Pause only switches state
 * and leaves submitted tasks queued or running. Stop and destroy cancel tasks first.
 */
package app.synthesis.engine;

import app.tts.model.SynthesizeRequest;

import java.util.concurrent.ExecutorService;

/**
 * 引擎运行状态，在此状态下合成请求会提交到引擎的执行器。
 * <p/>
 * 调用<tt>pause()</tt>可使引擎转入暂停状态；调用<tt>stop()</tt>可使引擎转入停止状态；而调用<tt>destroy()</tt>则使引擎进入初始状态
 */
public class SynthesizingState extends EngineState {

    public SynthesizingState(EngineContext context) {
        super(context);
    }

    /**
     * 取消任务并转入停止状态
     */
    @Override
    public void stop() {
        context.cancelTasks();
        context.state = context.stoppedState;
    }

    /**
     * 转入暂停状态
     */
    @Override
    public void pause() {
        // Nothing is cancelled; work already submitted carries on.
        context.state = context.pausedState;
    }

    /**
     * 将合成任务提交到执行器
     */
    @Override
    public void synthesize(SynthesizeRequest request) {
        // Reads the executor and submits under the context's lock.
        synchronized (context) {
            ExecutorService executor = context.executor;
            // A request that arrives when no executor is set is dropped without any callback.
            if (executor != null) {
                executor.submit(context.new SynthesizeTask(request));
            }
        }
    }

    /**
     * 取消任务、关闭执行器并回到初始状态
     */
    @Override
    public void destroy() {
        context.cancelTasks();
        context.shutdownExecutor();
        context.state = context.initialState;
    }

}
