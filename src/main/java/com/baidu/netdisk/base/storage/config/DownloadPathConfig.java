/*
 * Persists the download folder and a network-exception tips switch. The folder key lives in two
 * stores, the Setting SharedPreferences file and UserConfig. getDefaultDirectory gives the Setting
 * value priority and copies it into UserConfig, and setResetPath clears both stores.
 */
package com.baidu.netdisk.base.storage.config;

import com.baidu.netdisk.kernel.BaseApplication;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.UserConfig;
import com.baidu.netdisk.utils.path.PathConfig;

/**
 * 下载配置项
 * 
 */
public class DownloadPathConfig {
    
    /**
     *  网络异常提示开关
     */
    public static void setNetworkExceptionTipsEnabled(boolean isEnabled) {
        GlobalConfig.getInstance().putBoolean("network_exception_tips_switcher", isEnabled);
        GlobalConfig.getInstance().commit();
    }
    
	/**
	 * 获取默认路径
	 */
    public static String getDefaultDirectory(Context context) {
        final SharedPreferences settings = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        String directory = PathConfig.DEFAULT_FOLDER;
        // Both reads fall back to PathConfig.DEFAULT_FOLDER, so a value equal to it counts as
        // unset.
        String oldDirectory = settings.getString("default_directory", PathConfig.DEFAULT_FOLDER);
        String newDirectory = UserConfig.getInstance().getString("default_directory", PathConfig.DEFAULT_FOLDER);
        // If Setting holds /a and UserConfig holds /b, /a is returned and written over /b in
        // UserConfig. This copy repeats on every call because the Setting entry is left in place.
        if (!oldDirectory.equals(PathConfig.DEFAULT_FOLDER)) { // 优先取旧的
            directory = oldDirectory;
            UserConfig.getInstance().putString("default_directory", directory);
            UserConfig.getInstance().commit();
        } else if (!newDirectory.equals(PathConfig.DEFAULT_FOLDER)) {
            directory = newDirectory;
        }
        
        return directory;
    }

    /**
     * With reset true, forgets the download folder the user chose, so the default one is used
     * again (after a change of account).
     */
    public static void setResetPath(boolean reset) {
        if (!reset) {
            return;
        }
        // The Setting entry must be removed too, because getDefaultDirectory would otherwise
        // prefer it and write it back into UserConfig.
        BaseApplication.getContext().getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .remove("default_directory").commit();
        UserConfig.getInstance().remove("default_directory");
        UserConfig.getInstance().commit();
    }
}
