package app.core.tts.config;

/**
 * The speech engine's Speaker setting of a request or result.
 */
public class Speaker {
}
