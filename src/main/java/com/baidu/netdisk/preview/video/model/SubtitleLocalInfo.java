/*
 * Extends SubtitleInfo with a path to a copy of the subtitle on the device, plus getter and setter
 * pairs for that path and for md5.
 */
package com.baidu.netdisk.preview.video.model;

public class SubtitleLocalInfo extends SubtitleInfo {

    private static final String TAG = "SubtitleLocalInfo";

    private String localFilePath;

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    private String md5;
}
