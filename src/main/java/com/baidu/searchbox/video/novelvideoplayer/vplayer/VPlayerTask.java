/*
 * Describes one playback job through public fields that default to empty strings, zero and false.
 * getUrl chooses a local file over the remote URL, and toString joins the fields with spaces.
 */
package com.baidu.searchbox.video.novelvideoplayer.vplayer;

import android.text.TextUtils;

public class VPlayerTask {
    private static final String TAG = "VPlayerTask";

    public String mNid = "";
    public String mVideoUrl = "";
    public String mTitle = "";
    public int mPosition = 0;
    public int mDuration = 0;
    public boolean mIsOffline = false;
    public String mFilePath = "";

    public String getUrl() {
        // A non-empty local file path wins over mVideoUrl.
        if (!TextUtils.isEmpty(mFilePath)) {
            return mFilePath;
        }
        return mVideoUrl;
    }

    @Override
    public String toString() {
        return "VTask " + mTitle + " " + mNid + " " + mVideoUrl + " " + mFilePath + " " + mPosition + " " + mDuration;
    }
}
