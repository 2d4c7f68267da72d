/*
 * Reads a single display flag from a JSON config. The public constructor runs init for a non-empty
 * string. init has Gson build a temporary instance through the private no-arg constructor and
 * copies the flag from it. If parsing fails, the flag is logged and stays true. In debug builds,
 * unexpected exceptions are rethrown.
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
 * 小飞机配置项
 */
public class SmallPlaneConfig {

    private static final String TAG = "ConfigSmallPlane";

    /**
     * True unless the JSON explicitly sets show_config_small_plane to false.
     */
    @SerializedName("show_config_small_plane")
    public boolean showConfigSmallPlane = true;

    // 供 Gson 使用，保证字段默认值生效
    private SmallPlaneConfig() {
    }

    public SmallPlaneConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            // Gson builds createConfig through the no-arg constructor, so a JSON without
            // show_config_small_plane keeps the default.
            SmallPlaneConfig createConfig = gson.fromJson(config, this.getClass());
            if (createConfig == null) {
                return;
            }
            // The only value copied. Because Gson kept the initializer default, a JSON such as {}
            // leaves it true.
            this.showConfigSmallPlane = createConfig.showConfigSmallPlane;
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
