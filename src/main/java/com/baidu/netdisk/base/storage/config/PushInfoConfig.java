/*
 * Reads five boolean proxy switches from a JSON config string, one per push channel key, all off
 * by default. The constructor parses only non-empty input; init builds a separate instance with
 * Gson and copies each flag onto this one. A null result or a JSON error leaves every flag false,
 * and other exceptions are rethrown only when Logger2.isDebug() returns true.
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
 * 配置项，推送厂商通道代理开关
 */
public class PushInfoConfig {

    private static final String TAG = "ConfigPushInfo";

    @SerializedName("is_huawei_proxy")
    public boolean isHuaweiProxy = false;

    @SerializedName("is_mi_proxy")
    public boolean isMiProxy = false;

    @SerializedName("is_mz_proxy")
    public boolean isMzProxy = false;

    @SerializedName("is_oppo_proxy")
    public boolean isOppoProxy = false;

    @SerializedName("is_vivo_proxy")
    public boolean isVivoProxy = false;

    public PushInfoConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data){
        try {
            Gson gson = new Gson();
            // With no no-arg constructor Gson skips field initializers, so an absent key reads as
            // false; that matches each default, so the flags are copied without a presence check.
            PushInfoConfig bean = gson.fromJson(data, this.getClass());
            // Gson yields null for whitespace-only input; returning here keeps the defaults.
            if (bean == null) {
                return;
            }

            isHuaweiProxy = bean.isHuaweiProxy;
            isMiProxy = bean.isMiProxy;
            isMzProxy = bean.isMzProxy;
            isOppoProxy = bean.isOppoProxy;
            isVivoProxy = bean.isVivoProxy;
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
