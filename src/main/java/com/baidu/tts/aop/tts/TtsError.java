package com.baidu.tts.aop.tts;

/**
 * The error a synthesis or a licence check ended with.
 */
public class TtsError {

    private final String mDetailMessage;

    public TtsError(String detailMessage) {
        mDetailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return mDetailMessage;
    }
}
