package com.baidu.netdisk.ui.preview;

import com.baidu.netdisk.kernel.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * The file preview page's monitor record: the file's extension and id, the last error code and
 * how the preview ended (succeeded or canceled), written to the log when it ends.
 */
public class VideoAdInfoPanel {

    private static final String TAG = "PreviewMonitor";

    private final List<String> mExts = new ArrayList<>();

    private int mErrorCode;

    public void setExts(List<String> exts) {
        mExts.clear();
        if (exts != null) {
            mExts.addAll(exts);
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void markSucceeded() {
        Logger2.d(TAG, "preview succeeded " + mExts);
    }

    public void markCanceled() {
        Logger2.d(TAG, "preview canceled, error " + mErrorCode + " " + mExts);
    }
}
