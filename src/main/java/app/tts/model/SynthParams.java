package app.tts.model;

import app.core.tts.base.ParamBase;
import app.core.tts.config.VoiceProfile;
import app.core.tts.engine.synth.buffer.TextBuffer;
import app.core.tts.engine.synth.buffer.audio.AudioBuffer;

/**
 * 合成配置参数
 */
public class SynthParams extends ParamBase<SynthParams> {

    /**
     * 重试次数
     */
    public int retries = 0;

    /**
     * 文本缓存配置
     */
    public TextBuffer buffer = new TextBuffer();

    /**
     * 音频区块缓存配置
     */
    public AudioBuffer audio = new AudioBuffer();

    /**
     * 音色配置
     */
    public VoiceProfile profile;
}
