/*
 * Holds two ANR trace settings, a sample size and a timeout, read from a JSON string through Gson.
 * The String constructor parses into a second instance and copies its fields over this one, so the
 * defaults 0 and 20 remain whenever the input is empty, unparseable or the JSON literal null.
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
 * anr监控配置
 */
public class AnrTraceConfig {

    private static final String TAG = "PerformanceTraceConfig";

    @SerializedName("anr_sample_size")
    public int anrSampleSize = 0;

    @SerializedName("anr_time_out")
    public int anrTimeOut = 20;

    public AnrTraceConfig() {

    }

    /**
     * A null or empty string skips parsing and leaves both defaults, the same result as the public
     * no-arg constructor.
     */
    public AnrTraceConfig(final String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }

    private void init(final String jsonContent) {
        try {
            // Gson calls the public no-arg constructor, so a key missing from input such as
            // {"anr_time_out":30} keeps its initializer: anrSampleSize 0, anrTimeOut 30.
            AnrTraceConfig config = new Gson().fromJson(jsonContent, getClass());
            if (config == null) {
                return;
            }

            anrSampleSize = config.anrSampleSize;
            anrTimeOut = config.anrTimeOut;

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
