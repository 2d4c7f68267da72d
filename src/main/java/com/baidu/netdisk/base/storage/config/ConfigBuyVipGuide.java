/*
 * Reads, from server JSON, the guide type used when a membership purchase comes via a transfer; it
 * defaults to 0. Gson parses non-empty text into a temporary instance created through the public
 * no-arg constructor, and then the single field is copied. Missing keys, empty text and
 * recoverable parse errors all leave the value at 0. Unexpected exceptions are logged as warnings
 * and rethrown in debug builds only.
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
 * 购买会员引导服务端配置
 *
 */

public class ConfigBuyVipGuide {
    private static final String TAG = "ConfigBuyVipGuide";

    /**
     * 经转存购买会员的引导类型
     */
    @SerializedName("buy_vip_via_transfer_type")
    public int buyVipViaTransferType = 0;

    /**
     * Gives a default-valued instance without parsing, and is also what Gson calls to create its
     * temporary bean.
     */
    public ConfigBuyVipGuide() {
    }

    public ConfigBuyVipGuide(String info) {
        if (!TextUtils.isEmpty(info)) {
            init(info);
        }
    }

    private void init(String info) {
        try {
            Gson gson = new Gson();
            ConfigBuyVipGuide tempBean = gson.fromJson(info, getClass());
            if (tempBean == null) {
                return;
            }

            // Any integer the server sends, such as 3, is stored unchecked. A non-numeric string
            // makes Gson throw JsonSyntaxException, and the field stays 0.
            this.buyVipViaTransferType = tempBean.buyVipViaTransferType;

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
