package app.tts.sdk.data;

/**
 * What a synthesis result carries: SYN_DATA is a piece of synthesized audio.
 */
public enum SynthesizeDataType {
    SYN_DATA
}
