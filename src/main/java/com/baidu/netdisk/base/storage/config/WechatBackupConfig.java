/*
 * Reads four WeChat backup options from server JSON: a show switch, a preset storage count, a
 * guide day count and an authorization switch. The string constructor parses non-empty text with
 * Gson into a temporary instance, then copies all four values. Gson builds that instance through
 * the public no-arg constructor, so keys absent from the JSON keep their defaults. Because copying
 * happens only after a successful parse, malformed text leaves every field at its initializer
 * value. Recoverable Gson errors are logged at debug level; others are rethrown in debug builds.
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
 * 微信备份flag
 *
 */
public class WechatBackupConfig {
    private static final String TAG = "WechatBackupConfig";

    /**
     * 是否展示微信备份
     */
    @SerializedName("is_show_wechat_backup")
    public boolean showWechatBackup = false;

    /**
     * 预存储配置的个数
     */
    @SerializedName("save_conf_count")
    public int saveConfCount = 5000;

    /**
     * 微信备份引导的天数
     */
    @SerializedName("wechat_backup_guide_day")
    public int wechatBackupGuideDay = 5;

    /**
     * 是否展示微信授权
     */
    @SerializedName("show_wechat_authorization")
    public boolean showWechatAuthorization = true;

    /**
     * Used directly to get a default instance and by Gson for its temporary bean; the defaults are
     * false, 5000, 5 and true.
     */
    public WechatBackupConfig() {
    }

    /**
     * Null or empty text skips parsing entirely.
     */
    public WechatBackupConfig(String info) {
        if (!TextUtils.isEmpty(info)) {
            init(info);
        }
    }

    private void init(String info) {
        try {
            Gson gson = new Gson();
            WechatBackupConfig tempBean = gson.fromJson(info, getClass());
            if (tempBean == null) {
                return;
            }

            // For example, {"is_show_wechat_backup":true,"save_conf_count":200} gives true, 200, 5
            // and true after these four assignments.
            showWechatBackup = tempBean.showWechatBackup;
            saveConfCount = tempBean.saveConfCount;
            wechatBackupGuideDay = tempBean.wechatBackupGuideDay;
            showWechatAuthorization = tempBean.showWechatAuthorization;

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
