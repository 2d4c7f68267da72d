/*
 * Declares the synthesis engine contract on top of the lifecycle interface. A listener receives
 * results, synthesize takes requests, and the load and free methods manage model and custom
 * resources, each returning an int.
 */
package app.synthesis.engine;

import app.tts.sdk.lifecycle.EngineLifecycle;
import app.tts.sdk.model.SynthesizeCustomResource;
import app.tts.sdk.model.SynthesizeEnglishResource;
import app.tts.model.SynthesizeRequest;
import app.tts.sdk.model.SynthesizeResource;
import app.synthesis.listener.SynthesizeListener;

import java.util.HashMap;

public interface Engine extends EngineLifecycle {
    void setSynthesizeListener(SynthesizeListener synthesizeListener);

    void synthesize(SynthesizeRequest synthesizeRequest);

    int loadCustomResource(SynthesizeCustomResource synthesizeCustomResource);

    int loadEnglishModel(SynthesizeEnglishResource synthesizeEnglishResource);

    int loadModel(SynthesizeResource synthesizeResource);

    /**
     * Takes the model choice as string key-value pairs rather than as a resource object.
     */
    int loadSuitedModel(HashMap<String, String> params);

    int freeCustomResource(SynthesizeCustomResource synthesizeCustomResource);

}
