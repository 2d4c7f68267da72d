/*
 * Each instance holds its own fresh SynthParams and VideoAdInfoPanel, and TAG is the simple class
 * name.
 */
package app.tts.model;

import app.core.tts.base.ParamBase;

public class Synthesizer extends ParamBase<Synthesizer> {

    public static final String TAG = Synthesizer.class.getSimpleName();

    public SynthParams params = new SynthParams();

    public VideoAdInfoPanel format = new VideoAdInfoPanel();

}
