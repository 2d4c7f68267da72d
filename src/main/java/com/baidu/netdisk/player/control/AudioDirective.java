package com.baidu.netdisk.player.control;

/**
 * A client's answer to the playback controls' question whether there is a next (or previous)
 * item: the question's flag, its direction and the answer.
 */
public class AudioDirective {

    public final int flag;

    public final boolean next;

    public final boolean available;

    public AudioDirective(int flag, boolean next, boolean available) {
        this.flag = flag;
        this.next = next;
        this.available = available;
    }
}
