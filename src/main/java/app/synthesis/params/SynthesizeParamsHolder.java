/*
 * Wraps a SynthesizeParams object in a public, reassignable field; the constructor stores the
 * given reference as is.
 */
package app.synthesis.params;

import app.tts.sdk.params.SynthesizeParams;

/**
 * TTS输入参数SynthesizeParams包裹类
 */
public class SynthesizeParamsHolder {

    public SynthesizeParams params;

    public SynthesizeParamsHolder(SynthesizeParams params) {
        this.params = params;
    }

}
