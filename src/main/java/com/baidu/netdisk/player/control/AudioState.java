package com.baidu.netdisk.player.control;

/**
 * What an audio client (music, video, a book read aloud) is doing.
 */
public enum AudioState {
    idle, playing, pause, stop, finish
}
