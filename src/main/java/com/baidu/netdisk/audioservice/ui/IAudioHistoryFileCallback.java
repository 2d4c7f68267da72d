/*
 * Callback that reports whether history files can be shown after audio-to-document conversion.
 */
package com.baidu.netdisk.audioservice.ui;

/**
 * 判断音频转文档之后是否能看到历史文件
 */

public interface IAudioHistoryFileCallback {

    void audioHistoryFileCallback(boolean show);
}
