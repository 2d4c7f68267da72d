/*
 * Parses a JSON config string into a list of PreloadResponse entries, a static-resource flag and a
 * minimum version string. The public constructor skips parsing for null or empty input, so every
 * field keeps its initializer. Otherwise init lets Gson build a second instance and copies its
 * fields onto this one. Parse errors are logged and leave the defaults in place, and any other
 * exception is rethrown when Logger2.isDebug() returns true.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.prepullwebdata.PreloadResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 配置项预拉取h5初始化
 */
public class PrePullWebDataConfig {

    private static final String TAG = "ConfigPrePullWebData";

    @SerializedName("url_list")
    public ArrayList<PreloadResponse> urlList = new ArrayList<PreloadResponse>();

    @SerializedName("load_static_resource")
    public boolean loadStaticResource = false;

    /**
     * Copied from the JSON only when non-empty, so "" or an absent key keeps "10.0.50".
     */
    @SerializedName("min_version")
    public String minVersion = "10.0.50";

    // 供 Gson 使用，保证字段默认值生效
    private PrePullWebDataConfig() {
    }

    public PrePullWebDataConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data){
        try {
            Gson gson = new Gson();
            // Gson builds bean through the no-arg constructor, so a missing url_list or
            // load_static_resource keeps its default there.
            PrePullWebDataConfig bean = gson.fromJson(data, this.getClass());
            // Gson returns null for whitespace-only input; this line then throws
            // NullPointerException, which the catch below logs, leaving all defaults.
            urlList = bean.urlList;
            loadStaticResource = bean.loadStaticResource;
            if (!TextUtils.isEmpty(bean.minVersion)) {
                minVersion = bean.minVersion;
            }
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            Logger2.w(TAG, "配置项初始化错误", e);

            if (Logger2.isDebug()){
                throw e;
            }
        }
    }
}
