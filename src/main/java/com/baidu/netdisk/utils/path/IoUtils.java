package com.baidu.netdisk.utils.path;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing helpers for streams and cursors.
 */
public class IoUtils {

    private static final String TAG = "IoUtils";

    /**
     * Closes closeable, if any; a failure to close is logged, not thrown.
     */
    public static void closeIO(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger2.w(TAG, e.getMessage(), e);
        }
    }
}
