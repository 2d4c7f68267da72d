/*
 * Builds cache folder paths under the app's external files directory once, at class load, so
 * BaseApplication.mContext must be set first.
 */
package com.baidu.bdreader.model;

import com.baidu.netdisk.novel.basecomponent.BaseApplication;

public class ReaderSettings {
    public static final String DEFAULT_FOLDER = BaseApplication.mContext.getExternalFilesDir("")
            .getAbsolutePath();
    
    public static final String CACHE_LDF_FOLDER = DEFAULT_FOLDER + "/.cache/ldf";
    
    public static final String CACHE_LDF_LOCAL_FOLDER = CACHE_LDF_FOLDER + "/loc";
}
