/*
 * Reads an optional key=value text file from the app's external files directory, but only when
 * KernelLog reports debug mode, and serves its values by key. A lazily created singleton checks
 * once, in its constructor, whether the file exists. If it does, the inner ConfigFile reads every
 * non-empty line into a map and getConfigValue looks keys up there. The file is read only when the
 * singleton is built, so later edits are not seen until the process restarts.
 */
package com.baidu.netdisk.kernel.log;

import android.os.Environment;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.architecture.AppInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class DebugSetConfig {

    private static final String TAG = "DebugSetConfig";

    private boolean enabled;
    private final static String CONFIG_FILE_NAME = "netdiskdebugset";
    private static DebugSetConfig instance;

    private ConfigFile config;

    private DebugSetConfig() {

        // Outside debug mode enabled stays false and config stays null, so getConfigValue returns
        // null for every key.
        if (!KernelLog.isDebug()) return;

        try {
            File file = null;
            // Without mounted external storage, file stays null and enabled stays false, so no
            // ConfigFile is built.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(AppInfo.getApplication().getExternalFilesDir(""), CONFIG_FILE_NAME);
                enabled = file.exists();
            }

            if (enabled) {
                config = new ConfigFile(file);
            }

        } catch (FileNotFoundException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    public static DebugSetConfig getInstance() {
        // The existence check and file read happen only on this first call.
        if (instance == null) instance = new DebugSetConfig();
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getConfigValue(String key) {
        // Returns null for a null or empty key, outside debug mode, or when no file was loaded.
        if (!KernelLog.isDebug() || TextUtils.isEmpty(key) || config == null) return null;
        return config.getValue(key);
    }

    class ConfigFile {

        private HashMap<String, String> values = new HashMap<String, String>();

        private ConfigFile(File file) throws IOException {
            BufferedReader br = new BufferedReader(new FileReader(file));
            load(br);
            br.close();
        }

        private void load(BufferedReader br) throws IOException {
            String line;
            while ((line = br.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) parseLine(line);
            }
        }

        private void parseLine(String line) {
            line = line.trim();
            // Lines without '=' are skipped. The split is at the first '=', so "a=b=c" gives key
            // "a" and value "b=c". Both sides are trimmed, and a repeated key keeps its last
            // value.
            if (line.matches(".*=.*")) {
                int i = line.indexOf('=');
                String name = line.substring(0, i);
                String value = line.substring(i + 1);
                values.put(name.trim(), value.trim());
            }
        }

        private String getValue(String key) {
            return values.get(key);
        }

    }


}
