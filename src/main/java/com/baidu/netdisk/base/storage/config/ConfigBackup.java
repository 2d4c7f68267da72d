/*
 * Reads two backup settings, a report switch and a default audio count, from a server JSON object.
 * Gson parses non-empty text into a temporary instance built through the private no-arg
 * constructor, and then both values are copied over. Keys missing from the JSON therefore keep
 * their defaults of false and 10. Parse failures are logged and leave this object's defaults
 * untouched; unexpected exceptions are rethrown only in debug builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigBackup {
    private static final String TAG = "ConfigBackup";

    /**
     * 备份上报开关配置
     */
    @SerializedName("enable_report")
    public boolean enableReport = false;

    /**
     * 默认音频个数
     */
    @SerializedName("default_audio_count")
    public int defaultAudioCount = 10;

    /**
     * Null or empty text skips parsing, so enableReport stays false and defaultAudioCount stays
     * 10.
     */
    public ConfigBackup(String info) {
        if (!TextUtils.isEmpty(info)) {
            init(info);
        }
    }

    /**
     * Used by Gson so that the field defaults apply to keys missing from the JSON.
     */
    private ConfigBackup() {
    }

    private void init(String info) {
        try {
            Gson gson = new Gson();
            ConfigBackup tempBean = gson.fromJson(info, getClass());
            if (tempBean == null) {
                return;
            }

            this.enableReport = tempBean.enableReport;

            // The count is stored as given, with no range check. A non-numeric value such as
            // {"enable_report":true,"default_audio_count":"x"} makes Gson throw
            // JsonSyntaxException before either copy, so enableReport also stays false.
            this.defaultAudioCount = tempBean.defaultAudioCount;

        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
