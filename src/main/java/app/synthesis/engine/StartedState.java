/*
 * Entry state after the engine starts. Start creates a single-thread executor, so all synthesis
 * tasks later run one at a time on one named thread, and then moves to running. Synthesize calls
 * start first and forwards the request to the new state. Destroy shuts the executor down without
 * cancelling tasks.
 */
package app.synthesis.engine;

import app.tts.model.SynthesizeRequest;
import com.bralatec.library.threadscheduler.android.NamedThreadFactory;

import java.util.concurrent.Executors;

/**
 * 引擎已启动状态入口，调用<tt>start()</tt>或<tt>synthesize()</tt>方法可从此状态转换至运行状态
 */
public class StartedState extends EngineState {

    public StartedState(EngineContext context) {
        super(context);
    }

    /**
     * 创建单线程执行器并转入运行状态
     */
    @Override
    public void start() {
        // Each call stores a new executor in the context, replacing whatever reference was there.
        context.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("bdtts-EngineExecutorPoolThread"));
        context.state = context.runningState;
    }

    /**
     * 从启动状态开始合成：<p/>
     * {@link StartedState}-> {@link SynthesizingState}
     */
    @Override
    public void synthesize(SynthesizeRequest request) {
        start();
        // Prevents endless recursion if start did not change the state.
        if (context.state != this) {
            // 交由新状态继续处理
            context.state.synthesize(request);
        }
    }

    @Override
    public void destroy() {
        context.shutdownExecutor();
        context.state = context.initialState;
    }
}
