/*
 * Status query that only reports whether playback is in progress.
 */
package com.baidu.netdisk.tts.speechsynthesizer.actions;

public interface IPlayerStatus {

    /* small operate */
    boolean isPlaying();
}
