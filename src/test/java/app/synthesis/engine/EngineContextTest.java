package app.synthesis.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.synthesis.listener.SynthesizeListener;
import app.tts.model.SynthesizeRequest;
import app.tts.model.SynthesizeResult;
import app.tts.sdk.data.SynthesizeDataType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EngineContextTest {

    private final List<SynthesizeResult> data = new CopyOnWriteArrayList<>();
    private final List<SynthesizeResult> finished = new CopyOnWriteArrayList<>();
    private CountDownLatch done = new CountDownLatch(1);

    private final SynthesizeListener listener = new SynthesizeListener() {
        @Override
        public void onSynthesizeStart(SynthesizeResult result) {
        }

        @Override
        public void onSynthesizeDataArrived(SynthesizeResult result) {
            data.add(result);
        }

        @Override
        public void onSynthesizeFinished(SynthesizeResult result) {
            finished.add(result);
            done.countDown();
        }

        @Override
        public void onSynthesizeProgress(SynthesizeResult result) {
        }

        @Override
        public void onError(SynthesizeResult result) {
        }
    };

    @Test
    public void requestIsSynthesizedOnTheWorkerAndDispatchedToListeners() throws Exception {
        EngineContext engine = new EngineContext();
        engine.listeners.add(listener);
        SynthesizeRequest request = new SynthesizeRequest("twenty-five characters...", "0");

        engine.synthesize(request);
        assertTrue(engine.isActive());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, data.size());
        assertEquals(SynthesizeDataType.SYN_DATA, data.get(1).type);
        assertEquals(5 * 3200, data.get(1).audioData.length);
        assertEquals(request, finished.get(0).request);

        engine.destroy();
        assertNull(engine.executor);
        assertTrue(engine.state == engine.initialState);
    }

    @Test
    public void pausedEngineDropsDataAndARequestRestartsIt() throws Exception {
        EngineContext engine = new EngineContext();
        engine.listeners.add(listener);
        engine.start();
        engine.pause();
        new ListenerDispatcher(engine).onSynthesizeDataArrived(null);
        assertTrue(data.isEmpty());

        engine.resume();
        new ListenerDispatcher(engine).onSynthesizeDataArrived(null);
        assertEquals(SynthesizeDataType.SYN_DATA, data.get(0).type);

        // A request on a paused engine stops it first, then runs from the stopped state.
        engine.pause();
        engine.synthesize(new SynthesizeRequest("x", "0"));
        assertTrue(engine.isActive());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        engine.stop();
        assertTrue(engine.state == engine.stoppedState);
        engine.destroy();
    }
}
