package com.baidu.tts.aop.tts;

/**
 * The error a synthesis ended with.
 */
public class TtsError {
}
