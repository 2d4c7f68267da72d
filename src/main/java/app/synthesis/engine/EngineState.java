package app.synthesis.engine;

import app.tts.model.SynthesizeRequest;

/**
 * One state of the engine: each call either does the state's work or moves the context to
 * another state; a call the state does not take does nothing.
 */
public abstract class EngineState {

    protected final EngineContext context;

    public EngineState(EngineContext context) {
        this.context = context;
    }

    public void start() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void synthesize(SynthesizeRequest request) {
    }
}
