package app.core.tts.config;

/**
 * The speech engine's SynthOptions setting of a request or result.
 */
public class SynthOptions {
}
