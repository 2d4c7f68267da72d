/*
 * Parses a JSON string into an xep type string and a list of ActivityInfo2 entries and exposes
 * both through getters. The string constructor runs Gson on the text into a temporary instance and
 * then copies its two fields over, so a failed parse leaves this object with both fields null.
 * Parse and mapping errors are logged at debug level and swallowed. Any other exception is logged
 * as a warning and rethrown only when KernelLog reports a debug build.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.onlineactivity.io.ActivityInfo2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 网盘活动接口返回扩展字段
 *
 */

public class ConfigActivityInfo {
    private static final String TAG = "ConfigActivityInfo";

    /**
     * xep平台类型
     */
    @SerializedName("xep_type")
    String xepType;

    /**
     * 活动信息
     */
    @SerializedName("activitylist")
    ArrayList<ActivityInfo2> activityList;

    /**
     * Returns null when the constructor got empty input, the JSON lacked "activitylist", or
     * parsing failed, so callers must check it before iterating.
     */
    public ArrayList<ActivityInfo2> getActivityList() {
        return activityList;
    }

    public String getXepType() {
        return xepType;
    }

    /**
     * With null or empty text, init is skipped and both fields stay null.
     */
    public ConfigActivityInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            init(info);
        }
    }

    private void init(String info) {
        try {
            Gson gson = new Gson();
            ConfigActivityInfo tempBean = gson.fromJson(info, getClass());
            // Gson returns null for a JSON null or whitespace-only text; the fields then keep
            // their nulls.
            if (tempBean == null) {
                return;
            }
            activityList = tempBean.getActivityList();
            xepType = tempBean.xepType;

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
