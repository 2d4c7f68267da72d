/*
 * Speech SDK synthesizer listener that is also Serializable, so implementations can go wherever
 * Serializable is required.
 */
package com.baidu.netdisk.tts.speechsynthesizer.listener;

import com.baidu.tts.client.SpeechSynthesizerListener;

import java.io.Serializable;

public interface IBdPlayerListener extends SpeechSynthesizerListener, Serializable {

}
