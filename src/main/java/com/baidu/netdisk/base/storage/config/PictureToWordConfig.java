package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.serverconfigbean.R;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 图转文配置
 *
 */
public class PictureToWordConfig {

    /**
     * Tag used for every log line written by init.
     */
    private static String TAG = "ConfigPictureToWord";

    /** 图转文入口开关 */
    @SerializedName("pictrue_to_word_switch")
    public int pictureToWordSwitch = 1;

    /** 图转文入口标题 */
    @SerializedName("pictrue_to_word_title")
    public String pictureToWordTitle = BaseApplication.getInstance().getResources().getString(R.string.picture_to_word);

    /**
     * 图转文入口展示优先级，默认0
     */
    @SerializedName("show_priority")
    public int showPriority = 0;

    // 供 Gson 使用，保证字段默认值生效
    private PictureToWordConfig() {
    }

    /**
     * The defaults (switch 1, title from resources, priority 0) stay for a null or empty string
     * and for each key the JSON leaves out.
     */
    public PictureToWordConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            // Gson builds config through the no-arg constructor, so a key missing from the JSON
            // keeps its default there.
            PictureToWordConfig config = new Gson().fromJson(jsonString, getClass());
            if (config == null) {
                return;
            }

            pictureToWordSwitch = config.pictureToWordSwitch;
            pictureToWordTitle = config.pictureToWordTitle;
            showPriority = config.showPriority;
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
            // Other exceptions are logged, and rethrown only in debug builds.
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
