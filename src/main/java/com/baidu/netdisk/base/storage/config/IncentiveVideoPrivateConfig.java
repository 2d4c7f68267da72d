/*
 * Reads one on/off flag, download_try_enable, from a JSON string with Gson. It stays false when
 * the string is empty, malformed or JSON null, or when the key is absent.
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
 * 激励视频下载试用开关，默认关闭
 */
public class IncentiveVideoPrivateConfig {
    private static final String TAG = "IncentiveVideoPrivateConfig";

    @SerializedName("download_try_enable")
    public boolean downloadTryEnable = false;

    public IncentiveVideoPrivateConfig() {

    }

    public IncentiveVideoPrivateConfig(final String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }

    private void init(final String jsonContent) {
        try {
            // Gson uses the public no-arg constructor, so the parsed copy also starts at false.
            // For example, {"download_try_enable":true} copies true and {} copies false.
            IncentiveVideoPrivateConfig incentiveVideoConfig = new Gson().fromJson(jsonContent, getClass());
            if (incentiveVideoConfig == null) {
                return;
            }

            downloadTryEnable = incentiveVideoConfig.downloadTryEnable;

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
            // Only exceptions outside the five caught types reach here. They are logged with their
            // stack trace and, in debug builds, rethrown to the code that is constructing this
            // object.
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }

}
