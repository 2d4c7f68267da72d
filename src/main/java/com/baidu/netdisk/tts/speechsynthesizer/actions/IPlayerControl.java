/*
 * Playback contract: play text, optionally with an extra int id, then resume, pause, stop and
 * release.
 */
package com.baidu.netdisk.tts.speechsynthesizer.actions;

interface IPlayerControl {

    /* basic player control */
    void play(String ttsText);

    void play(String ttsText, int continueSynthid);

    void resume();

    void pause();

    void stop();

    /* release res */
    void release();
}
