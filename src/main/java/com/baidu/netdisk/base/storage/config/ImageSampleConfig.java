/*
 * Reads one integer setting, reset_image_diff_sample, from a JSON string with Gson, and keeps 0
 * when the string is empty, malformed or parses to null.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ImageSampleConfig {

    private static final String TAG = "PerformanceTraceConfig";

    @SerializedName("reset_image_diff_sample")
    public int resetImageDiffSample = 0;

    public ImageSampleConfig() {

    }

    public ImageSampleConfig(final String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }

    private void init(final String jsonContent) {
        try {
            // Gson uses the public no-arg constructor, so {} parses with the field at 0 and
            // copying it changes nothing.
            ImageSampleConfig config = new Gson().fromJson(jsonContent, getClass());
            if (config == null) {
                return;
            }

            resetImageDiffSample = config.resetImageDiffSample;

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
            // Exceptions other than the ones caught above are logged as warnings and rethrown only
            // in debug builds. Rethrowing e needs no throws clause, since the try block can only
            // throw unchecked exceptions.
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }

}
