package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * 开关控制Excel阅读功能 (the server's excel read switch, as PdfReadConfig and PptReadConfig read theirs)
 */
public class ExcelReadConfig {

    private static final String TAG = "ConfigOfficeRead";

    /**
     * 是否支持excel，默认0
     */
    @SerializedName("support_excel")
    public int supportExcel = 0;

    /**
     * A null, empty or unreadable string leaves supportExcel at 0.
     */
    public ExcelReadConfig(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            ExcelReadConfig config = new Gson().fromJson(jsonString, getClass());
            if (config != null) {
                supportExcel = config.supportExcel;
            }
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        }
    }
}
