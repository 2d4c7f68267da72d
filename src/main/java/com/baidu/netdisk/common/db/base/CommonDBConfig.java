/*
 * Holds the string keys for database settings and reads the custom SQLite switch, copying its
 * value into the search FTS flag on every read.
 */
package com.baidu.netdisk.common.db.base;

import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 网盘数据库公共常量维护类
 */
public class CommonDBConfig {

    /**
     * 是否使用自定义SQLite，通过DBConfigManager读取
     */
    public static final String CUSTOM_SQLITE_KEY = "key_database";
    
    public static final String CUSTOM_SQLITE_FAILED_KEY = "CUSTOM_SQLITE_FAILED2";
    
    public static final String BUILDIN_SQLITE_FAILED_KEY = "BUILDIN_SQLITE_FAILED";
    /**
     * 快速比较是否完成
     */
    public static final String QUICK_DIFF_FINISH_NEW_KEY = "QUICK_DIFF_FINISH_NEW";
    
    /**
     * 记录bulkInsert操作耗时
     */
    public static final String BULK_INSERT_COST_KEY = "bulk_insert_cost";

    /**
     * search fts 是否enabled, "1" / "0"
     */
    private static final String SEARCH_FTS_ENABLED_KEY = "search_fts_enabled4";
    
    /**
     * 是否使用自定义SQLite，默认取调试状态，结果同时写入search fts开关
     */
    public static boolean getEnabledCustomSQLite() {
        // A stored value wins. When none is stored, the debug state decides, so a debug build with
        // nothing saved gets true.
        boolean isEnabled =  AppConfig2.getInstance().getBoolean(CUSTOM_SQLITE_KEY, KernelLog.isDebug());
        KernelLog.d("SearchFtsDatabase", "isEnabled in CommonDBConfig:" + isEnabled);
        String isEnabledStr = isEnabled ? "1" : "0";
        // Each call rewrites the FTS flag as "1" or "0" to match the result, so simply reading the
        // switch also updates that flag.
        AppConfig2.getInstance().putString(SEARCH_FTS_ENABLED_KEY, isEnabledStr);
        return isEnabled;
    }

}
