/*
 * Parses a JSON config into a description text and two display flags. The constructor runs init
 * only for a non-empty string. Gson builds a temporary instance, and all three values are copied
 * from it with no checks. Failures are logged, leaving null and false. In debug builds, unexpected
 * exceptions propagate.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索标签推荐配置项
 */
public class SearchLabelRecommendConfig {

    /**
     * Log tag for the messages init writes on parse errors.
     */
    private static final String TAG = "ConfigSearchLabelRecommend";

    @SerializedName("desc_text")
    public String desc;
    @SerializedName("is_show_red_point")
    public boolean showRedPoint;
    @SerializedName("is_show_dialog_guide")
    public boolean isShowDialog;

    public SearchLabelRecommendConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            // No field has an initializer and there is no no-arg constructor. A key missing from
            // the JSON therefore comes back as null or false.
            SearchLabelRecommendConfig createConfig = gson.fromJson(config, this.getClass());
            if (createConfig == null) {
                return;
            }
            // All three values are copied unconditionally, so an absent desc_text sets desc to
            // null.
            this.desc = createConfig.desc;
            this.showRedPoint = createConfig.showRedPoint;
            this.isShowDialog = createConfig.isShowDialog;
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
            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }
}
