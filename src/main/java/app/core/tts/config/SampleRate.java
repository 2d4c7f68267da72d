package app.core.tts.config;

/**
 * Sample rate of synthesized audio.
 */
public enum SampleRate {
    HZ16K
}
