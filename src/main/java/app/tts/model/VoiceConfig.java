/*
 * Voice settings: speed, volume and pitch default to 5, the voice name to VoiceName.ZH's value,
 * and the timestamp to 0.
 */
package app.tts.model;

import app.core.tts.base.ParamBase;
import app.core.tts.config.VoiceName;

public class VoiceConfig<T> extends ParamBase<T> {

    // 合成语速, 默认为 5
    public float speed = 5;

    // 音量配置
    public float volume = 5;

    // 音调配置
    public float pitch = 5;

    // 音色名称
    public String voiceName = VoiceName.ZH.getValue();

    public long timestamp = 0;
}
