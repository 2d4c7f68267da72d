package com.baidu.netdisk.player.control;

/**
 * What an audio client plays, as its playback controls show it.
 */
public class AudioInfo {

    public final String title;

    public AudioInfo(String title) {
        this.title = title;
    }

    /** The cover's address; the clients give none, so the controls show the app's logo. */
    public String getIconUrl() {
        return null;
    }
}
