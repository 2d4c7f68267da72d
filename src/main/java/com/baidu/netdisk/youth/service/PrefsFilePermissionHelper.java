/*
 * Makes sure the app's shared_prefs directory exists under its data directory and sets its mode to
 * 771 by running chmod in a child process. Every exception is only logged, and the process is
 * destroyed in finally whether or not it finished.
 */
package com.baidu.netdisk.youth.service;

import android.content.Context;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.PathUtils;

import java.io.File;
import java.io.IOException;

class PrefsFilePermissionHelper {

    private static final String TAG = "PrefsFilePermissionHelper";

    /**
     * 修改shared_prefs目录权限
     */
    void fixSharedPrefsPermission(Context context) {
        String ddir = context.getApplicationInfo().dataDir;

        File prefsFile = new File(PathUtils.getFilePath(ddir, "shared_prefs"));

        if (!prefsFile.exists()) {
            prefsFile.mkdir();
        }

        Process process = null;
        try {
            process = Runtime.getRuntime().exec("chmod 771 " + prefsFile.getAbsolutePath());
            // Waiting here means chmod has finished before the method returns, unless the wait is
            // interrupted.
            process.waitFor();
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
        } catch (InterruptedException e) {
            KernelLog.w(TAG, "", e);
        } catch (Exception e) {
            KernelLog.w(TAG, "", e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
