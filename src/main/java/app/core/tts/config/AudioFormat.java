package app.core.tts.config;

/**
 * The speech engine's AudioFormat setting of a request or result.
 */
public class AudioFormat {
}
