package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 文件备份设置.
 *
 */
public class FileBackupSettings {
    private static final String TAG = "ConfigFileBackupSetting";

    /**
     * 普通免费用户限额命中
     */
    @SerializedName("free")
    private int freeQuota = 0;

    /**
     * Gson builds the parsed copy through this constructor, so a missing key keeps the 0
     * initializer.
     */
    public FileBackupSettings() {

    }

    public FileBackupSettings(String jsonData) {
        if(!TextUtils.isEmpty(jsonData)) {
            init(jsonData);
        }
    }

    /**
     * Any non-zero value counts, negatives included. For example, {"free":1} gives true, while {}
     * or {"free":0} leaves 0, logs at info level and gives false.
     */
    public boolean isFreeQuotaHit() {
        if(freeQuota == 0) {
            Logger2.i(TAG, "未命中限免");
            return false;
        } else {
            return true;
        }
    }

    private void init(String result) {
        try {
            FileBackupSettings context = new Gson().fromJson(result,
                    getClass());

            if (context == null) {
                return;
            }

            freeQuota = context.freeQuota;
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
        } catch (Exception e) {
            Logger2.w(TAG, "配置项初始化错误", e);

            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }
}
