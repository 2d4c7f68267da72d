/*
 * Download callbacks: progress as a long, then success or failure.
 */
package com.baidu.netdisk.tts.speechsynthesizer.listener;

public interface BdModelDownloadListener {

    void onProgress(long current);

    void onSuccess();

    void onFail();

}
