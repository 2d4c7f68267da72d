package com.baidu.netdisk.localfile;

/**
 * The columns of the audio folder rows AudioDirCursorLoader builds, in the order it adds them:
 * id, folder name, folder path and the number of audio files in it.
 */
public interface LocalAudioDirColumns {
    String[] COLUMNS = {"_id", "local_audio_dir_name", "local_audio_dir", "audio_count"};
}
