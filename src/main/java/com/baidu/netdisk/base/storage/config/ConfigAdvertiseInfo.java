/*
 * Provides a network-type tip text for ads, which defaults to a string resource and can be
 * overridden by a value in server JSON. The default is read through BaseApplication's context
 * whenever an instance is constructed, so that context must be available before any instance
 * exists, including Gson's temporary one. init copies the parsed tip only when it is non-empty, so
 * a missing, null or "" value keeps the resource text. Recoverable errors are logged and
 * swallowed; unexpected ones are rethrown in debug builds.
 */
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

public class ConfigAdvertiseInfo {
    private static final String TAG = "ConfigAdvertiseInfo";

    @SerializedName("advertise_network_type_tip")
    public String advertiseNetworkTypeTip = BaseApplication.getContext().getString(R.string.advertise_network_type_tip);

    public ConfigAdvertiseInfo() {
    }

    /**
     * Empty text skips parsing and leaves the resource default in place.
     */
    public ConfigAdvertiseInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            init(info);
        }
    }

    private void init(String info) {
        try {
            Gson gson = new Gson();
            // Gson uses the public no-arg constructor, so tempBean also starts out holding the
            // resource string.
            ConfigAdvertiseInfo tempBean = gson.fromJson(info, getClass());
            if (tempBean == null) {
                return;
            }
            if (!TextUtils.isEmpty(tempBean.advertiseNetworkTypeTip)) {
                advertiseNetworkTypeTip = tempBean.advertiseNetworkTypeTip;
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
