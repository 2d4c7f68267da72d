/*
 * Global configuration: an app name, a debug flag, and a log directory built from external storage
 * and the app name. getInstance creates the single object on first use, passing
 * BDReaderOpenHelper's context, which the constructor ignores.
 */
package com.baidu.bdreader.bdnetdisk.util;

import android.content.Context;
import android.os.Environment;

import com.baidu.bdreader.BDReaderOpenHelper;

import java.io.File;

/**
 * 单例类，全局配置中心
 *
 * @ingroup Utils
 */
public final class ConfigureCenter {
    /** 应用名称, 日志、文件存放路径配置使用 */
    public static String pmAppName = "BaiduYuedu";

    /** 是否为debug状态 */
    public static boolean GLOABLE_DEBUG = true;

    /** 日志目录 */
    public String pmLogDir = Environment.getExternalStorageDirectory() + File.separator + pmAppName + File.separator
            + ".log";

    private static ConfigureCenter mHandler = null;

    /**
     * 获取ConfigureCenter单例类对象
     *
     * @return 返回ConfigureCenter单例类对象
     */
    public static ConfigureCenter getInstance() {
        // Built on the first call and reused after; pmLogDir is evaluated when this object is
        // created.
        if(null == mHandler) {
            mHandler = new ConfigureCenter(BDReaderOpenHelper.mContext);
        }
        return mHandler;
    }

    /**
     * 构造函数
     *
     * @param context
     *            上下文
     */
    private ConfigureCenter(Context context) {
    }

}
