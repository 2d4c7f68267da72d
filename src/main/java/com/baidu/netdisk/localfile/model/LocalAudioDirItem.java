package com.baidu.netdisk.localfile.model;

/**
 * A local folder that holds audio files, as the audio backup folder list shows it, with the number
 * of audio files counted in it.
 */
public class LocalAudioDirItem {
    private String mDirPath;
    public int mAudioCount;

    public LocalAudioDirItem(String dirPath, int audioCount) {
        mDirPath = dirPath;
        mAudioCount = audioCount;
    }

    public String getDirPath() {
        return mDirPath;
    }

    public void setDirPath(String dirPath) {
        mDirPath = dirPath;
    }
}
