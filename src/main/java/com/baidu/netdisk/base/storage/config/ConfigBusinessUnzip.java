/*
 * Reads an unzip version number from server JSON. The constructor parses non-empty text with Gson
 * into a temporary instance and copies unzipVersion over. The class has no no-arg constructor and
 * unzipVersion has no initializer, so a missing key, empty text or a failed parse all leave it at
 * 0. Unexpected exceptions are logged and rethrown only in debug builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 解压版本配置
 *
 */

public class ConfigBusinessUnzip {
    private static final String TAG = "ConfigBusinessUnzip";

    /**
     * This constant is never assigned to unzipVersion in this class, so code reading unzipVersion
     * sees 0, not 1, when nothing was parsed.
     */
    public static final long DEFAULT_UNZIP_VERSION = 1L;
    /**
     * 解压版本
     */
    @SerializedName("unzip_version")
    public int unzipVersion;

    /**
     * Null or empty text skips parsing, leaving unzipVersion at 0.
     */
    public ConfigBusinessUnzip(String info) {
        if (!TextUtils.isEmpty(info)) {
            init(info);
        }
    }

    private void init(String info) {
        try {
            Gson gson = new Gson();
            ConfigBusinessUnzip tempBean = gson.fromJson(info, getClass());
            if (tempBean == null) {
                return;
            }

            // Gson does not write a JSON null into a primitive field, so "unzip_version":null also
            // yields 0.
            this.unzipVersion = tempBean.unzipVersion;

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
