package com.baidu.clientupdate.download;

import java.io.Serializable;

/** Stand-in for the client-update SDK's download record, sent in its broadcasts (see ClientUpdater). */
public class Download implements Serializable {
    public String mSourceKey;
    public String mFileName;
    private DownloadState mState = DownloadState.WAITING;

    public DownloadState getState() {
        return mState;
    }

    @Override
    public String toString() {
        return "Download{" + mFileName + ", " + mState + "}";
    }
}
