package com.baidu.netdisk.localfile.model;

/**
 * A local folder that holds audio files, as the audio backup folder list shows it. The code in the
 * build reads none of its members yet.
 */
public class LocalAudioDirItem {
}
