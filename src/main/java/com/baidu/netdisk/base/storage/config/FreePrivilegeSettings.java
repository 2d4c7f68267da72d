package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 免费特权配置
 */
public class FreePrivilegeSettings {
    private static final String TAG = "ConfigFreePrivilegeSettings";

    /**
     * 解压缩特权功能
     */
    @SerializedName("unzip_privilege")
    private boolean unzipPrivilege = false;

    /**
     * 试用活动的展示频率
     */
    @SerializedName("probationary_activity_show_rate")
    public int probationaryActivityShowRate = 24;

    /**
     * 继续操作时返回的页面
     */
    @SerializedName("probationary_continue_to_page")
    public int probationaryContinueToPage = 1;

    /**
     * Gson creates the parsed copy through this constructor, so each key absent from the JSON
     * keeps its initializer. For example, {"unzip_privilege":true} yields true, 24 and 1.
     */
    public FreePrivilegeSettings() {

    }

    public FreePrivilegeSettings(String jsonData) {
        if(!TextUtils.isEmpty(jsonData)) {
            init(jsonData);
        }
    }

    public boolean isUnzipPrivilege() {
        return unzipPrivilege;
    }

    private void init(String result) {
        try {
            FreePrivilegeSettings context = new Gson().fromJson(result,
                    getClass());

            if (context == null) {
                return;
            }

            // These three copies run only after a successful parse, so either all three fields
            // change or none do.
            unzipPrivilege = context.unzipPrivilege;
            probationaryActivityShowRate = context.probationaryActivityShowRate;
            probationaryContinueToPage = context.probationaryContinueToPage;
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
