package com.baidu.netdisk.novel.basecomponent;

import android.content.Context;

/**
 * The reader's hold on the host application: its context and the folder of the hyphenation data,
 * both set by BDReaderOpenHelper.initEnv.
 */
public class BaseApplication {

    public static Context mContext;

    private static String sHyphenDir;

    public static void setHyphenDir(String dir) {
        sHyphenDir = dir;
    }

    public static String getHyphenDir() {
        return sHyphenDir;
    }
}
