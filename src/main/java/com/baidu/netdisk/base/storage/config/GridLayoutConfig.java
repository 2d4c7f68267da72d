/*
 * Reads a list of grid items, an is_from_config flag and a list of strings from a JSON body. Gson
 * parses a second instance, and its three fields are copied over. An empty body, a body Gson maps
 * to null, or one that fails to parse leaves list and appWhiteList null and isFromConfig false.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.griditem.ConfigGridLayoutItem;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@EfficientJson
public class GridLayoutConfig {
    private static String TAG = "ConfigGridLayout";
    /** 表格数组*/
    @SerializedName("grid_config")
    public List<ConfigGridLayoutItem> list;
    /** 数据是否来自配置*/
    @SerializedName("is_from_config")
    public boolean isFromConfig = false;

    /** 应用白名单*/
    @SerializedName(value = "app_white_list")
    public List<String> appWhiteList;

    public GridLayoutConfig(String body) {
        if (!TextUtils.isEmpty(body)) {
            init(body);
        }
    }

    private void init(String body){
        // The whole body goes to the debug log before parsing.
        Logger.d(TAG, "body = " + body);
        try {
            Gson gson = new Gson();
            // With no no-argument constructor, Gson builds this instance without field
            // initializers, so a missing key gives a null list or false. The lists are assigned by
            // reference; no copy is made.
            GridLayoutConfig config = gson.fromJson(body, getClass());
            if (config != null) {
                list = config.list;
                isFromConfig = config.isFromConfig;
                appWhiteList = config.appWhiteList;
            }
        } catch (JsonSyntaxException e) {
            Logger.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e){
            Logger.w(TAG, "配置项初始化错误", e);
            if (Logger.isDebug()) {
                throw e;
            }
        }
    }
}
