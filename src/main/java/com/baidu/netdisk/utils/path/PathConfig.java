package com.baidu.netdisk.utils.path;

import com.baidu.netdisk.kernel.BaseApplication;

/**
 * Where downloaded files go by default: the app's external files folder.
 */
public class PathConfig {

    /**
     * Resolved once when the class loads, so BaseApplication.mContext must already be set.
     */
    public static final String DEFAULT_FOLDER = BaseApplication.mContext.getExternalFilesDir("")
            .getAbsolutePath();

    /** The folder preview downloads go to (a file keeps its cloud path below it). */
    public static String getPreviewDefaultSaveDir() {
        return DEFAULT_FOLDER + "/preview";
    }
}
