/*
 * Reports a model download's success, failure and progress as a long.
 */
package com.baidu.bdreader.tts.listenr;

public interface ModelDownloadListener {

    void onSuccess();

    void onFail();

    void onProgress(long current);
}
