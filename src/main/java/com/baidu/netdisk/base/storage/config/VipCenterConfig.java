/*
 * Parses three settings from a JSON string with Gson: a show-guide flag, a guide text and a link.
 * The flag is copied as parsed, while the text and the link replace their defaults only when
 * non-null. A missing key therefore keeps the resource string or the empty link.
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

public class VipCenterConfig {
    private static final String TAG = "VipCenterConfig";

    // 是否展示会员引导，默认不展示
    @SerializedName("is_show_guide_in_userinfo")
    public boolean showGuideInUserinfo = false;

    // 引导中文案
    @SerializedName("guide_text_in_userinfo")
    public String guideTextInUserinfo = BaseApplication.getInstance().getString(R.string.expand_space);

    // 跳转网页url
    @SerializedName("guide_in_userinfo_url")
    public String guideInUserinfoUrl = "";

    public VipCenterConfig(final String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }

    private void init(final String jsonContent) {
        try {
            VipCenterConfig config = new Gson().fromJson(jsonContent, getClass());
            if (config == null) {
                return;
            }

            showGuideInUserinfo = config.showGuideInUserinfo;
            // The parsed copy holds null here whenever the key is absent, since its initializers
            // never ran. An explicit empty string is still applied.
            if (config.guideTextInUserinfo != null) {
                guideTextInUserinfo = config.guideTextInUserinfo;
            }
            if (config.guideInUserinfoUrl != null) {
                guideInUserinfoUrl = config.guideInUserinfoUrl;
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
