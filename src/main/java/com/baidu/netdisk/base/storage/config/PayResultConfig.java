/*
 * Holds the H5 URL fragments for which a pay result is shown, starting from three built-in paths
 * that a JSON config can replace. The constructor parses only a non-empty string. init parses a
 * separate instance with Gson and takes its list only when that list is non-empty. A parse failure
 * logs and keeps the defaults; an exception of an unlisted type is rethrown in debug builds only.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * 支付结果页配置
 *
 */
public class PayResultConfig {

    private static final String TAG = "ConfigPayResult";

    /** 需要展示付款结果的h5链接 */
    @SerializedName("show_h5_result_urls")
    public List<String> showH5ResultUrls = Arrays.asList("wap/vip/h5buy", "wap/vip/user", "wap/vip/volume");

    public PayResultConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            // Without a no-arg constructor, Gson creates config without running field
            // initializers. A missing key therefore leaves config.showH5ResultUrls null rather
            // than the three defaults.
            PayResultConfig config = new Gson().fromJson(jsonString, getClass());
            if (config == null) {
                return;
            }
            // A parsed list only replaces the defaults when it has entries. For example,
            // "show_h5_result_urls": [] keeps the three built-in paths instead of clearing them.
            if (CollectionUtils.isNotEmpty(config.showH5ResultUrls)) {
                showH5ResultUrls = config.showH5ResultUrls;
            }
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
