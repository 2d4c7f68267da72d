/*
 * Holds the fields of one synthesis result, with sample rate defaulting to SampleRate.HZ16K and
 * status to 0.
 */
package app.tts.model;

import app.core.tts.base.ParamBase;
import app.core.tts.config.AudioFormat;
import app.core.tts.config.SampleRate;
import app.core.tts.config.SynthOptions;
import app.tts.sdk.data.SynthesizeDataType;

import com.baidu.tts.aop.tts.TtsError;

public class SynthesizeResult extends ParamBase<SynthesizeResult> {

    public TtsError error;

    public SynthesizeDataType type;

    public SynthOptions speaker;

    public byte[] audioData;

    public int length;

    public int bytes;

    public double duration;

    public AudioFormat format;

    public SampleRate sampleRate = SampleRate.HZ16K;

    public int index;

    public String text;

    public int status = 0;

    public SynthesizeRequest request;

    /**
     * Creates an empty result that keeps a reference to its request, with every other field left
     * at its default.
     */
    public static SynthesizeResult fromRequest(SynthesizeRequest request) {
        SynthesizeResult result = new SynthesizeResult();
        result.request = request;
        return result;
    }

    public String getText() {
        return text;
    }
}
