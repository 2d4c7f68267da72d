/*
 * Reads the support_pdf integer switch from a JSON config string through Gson, defaulting to 0.
 * The constructor ignores null or empty input. init parses a separate instance and copies the
 * value only after the parse succeeds, so any logged parse error leaves 0 in place. An exception
 * of an unlisted type is rethrown in debug builds only.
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
 * 开关控制PDF阅读功能
 *
 */
public class PdfReadConfig {

    /**
     * PptReadConfig uses the same tag value, so log lines from both classes are indistinguishable
     * by tag.
     */
    private static final String TAG = "ConfigOfficeRead";

    /**
     * 是否支持pdf，默认0
     */
    @SerializedName("support_pdf")
    public int supportPdf = 0;

    public PdfReadConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            PdfReadConfig config = new Gson().fromJson(jsonString, getClass());
            if (config == null) {
                return;
            }
            // When the key is absent this copies 0, because Gson leaves the int at its zero value.
            supportPdf = config.supportPdf;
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
                // Only reached for exception types not caught above; release builds swallow it and
                // keep supportPdf.
                throw e;
            }
        }
    }

}
