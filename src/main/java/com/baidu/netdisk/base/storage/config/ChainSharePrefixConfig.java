/*
 * Reads three values from server JSON: the chain-share notice text, a blacklist of text prefixes,
 * and the switch that enables the prefix check. Non-empty input goes to init, which parses a
 * second instance with Gson and copies all three fields onto this one. The defaults are an empty
 * notice, an empty prefix array and the check turned off. These defaults survive any JSON error,
 * which is only logged.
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
 * 从服务器端配置文件中获取到的链转存配置信息(link and prefix)
 */
public class ChainSharePrefixConfig {

    /**
     * LogTag
     */
    private static final String TAG = "ConfigChainShare";

    /**
     * 新的链转存样式中底部区域展示的文案
     */
    @SerializedName("chain_share_notice_text")
    public String chainShareNoticeText = "";

    /**
     * 不允许出现的前缀黑名单
     */
    @SerializedName("chain_share_text_prefix")
    public String[] chainShareTextPrefix = new String[] {};

    /**
     * 是否允许校验前缀黑名单
     */
    @SerializedName("chain_share_text_prefix_switch")
    public boolean chainShareTextPrefixSwitch = false;

    // 供 Gson 使用，保证字段默认值生效
    private ChainSharePrefixConfig() {
    }

    /**
     * 构造函数
     *
     * @param json json string
     */
    public ChainSharePrefixConfig(String json) {
        // Null or empty input keeps the empty notice, the empty prefix array and the false switch.
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    /**
     * 初始化配置项，并对其进行校验<br/>
     * 目前考虑使用GSON进行解析<br/>
     *
     * @param json 服务器端返回的Json属性
     */
    private void init(String json) {
        try {
            // Gson builds config through the no-arg constructor, so unsent fields keep the
            // initializers above.
            ChainSharePrefixConfig config = new Gson().fromJson(json, getClass());
            // A null result, from whitespace-only text or the literal null, leaves all three
            // defaults.
            if (config == null) {
                return;
            }
            // start to copy all datas
            chainShareNoticeText = config.chainShareNoticeText;
            // The array reference from the parsed instance is taken over as is. An explicit JSON
            // null here leaves chainShareTextPrefix null, so readers cannot rely on the non-null
            // default.
            chainShareTextPrefix = config.chainShareTextPrefix;
            // The switch and the prefix list are copied independently, so a true switch can arrive
            // together with an empty or null list.
            chainShareTextPrefixSwitch = config.chainShareTextPrefixSwitch;
        } catch (JsonSyntaxException e) {
            // Malformed JSON or a wrong value type lands here, and this object keeps its earlier
            // values.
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
            // The warning is always logged, but the exception propagates out of the constructor
            // only when KernelLog.isDebug() is true.
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
