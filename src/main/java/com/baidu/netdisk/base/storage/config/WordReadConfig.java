package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * 开关控制Word阅读功能 (the server's word read switch, as PdfReadConfig and PptReadConfig read theirs)
 */
public class WordReadConfig {

    private static final String TAG = "ConfigOfficeRead";

    /**
     * 是否支持word，默认0
     */
    @SerializedName("support_word")
    public int supportWord = 0;

    /**
     * A null, empty or unreadable string leaves supportWord at 0.
     */
    public WordReadConfig(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            WordReadConfig config = new Gson().fromJson(jsonString, getClass());
            if (config != null) {
                supportWord = config.supportWord;
            }
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        }
    }
}
