/*
 * Reads a plugin switch and an album backup mode from a JSON string. A null or empty string, or
 * JSON that fails to parse, keeps the defaults: plugin off and backup mode DISABLED (0). Parse
 * errors are logged at debug level with only their message and never thrown.
 */
package com.baidu.netdisk.config.io.response;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 拾享通配置
 */
public class ShixiangConfig {

    private static final String TAG = "ShixiangConfig";

    /**
     * 拾享通开关情况
     */
    public interface Values {
        int DISABLED = 0;
        int ENABLED = 1;
    }

    /**
     * 插件是否打开,默认关闭
     */
    @SerializedName("enable_shixiang_plugin")
    public boolean pluginEnabled = false;

    /**
     * 相册自动备份开关
     */
    @SerializedName("open_albumBackup")
    public int albumBackupMode = Values.DISABLED;

    public ShixiangConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            // There is no no-arg constructor, so Gson builds the result without running the field
            // initializers, and absent keys come back as false and 0. These equal the defaults, so
            // copying them leaves missing keys at their defaults.
            ShixiangConfig result = new Gson().fromJson(jsonString, getClass());
            if (result != null) {
                pluginEnabled = result.pluginEnabled;
                albumBackupMode = result.albumBackupMode;
            }
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        }
    }
}
