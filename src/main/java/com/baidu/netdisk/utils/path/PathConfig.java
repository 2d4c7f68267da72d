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
}
