/*
 * Holds a quota-limit switch, two URL strings and three display texts read from a JSON config
 * string. The constructor parses only non-empty input. init builds an instance with Gson, then
 * copies onto this one only the values that are present, so each default survives a missing entry.
 * The JSON is parsed twice: once into the bean and once into a JsonObject used to test whether
 * quota_limit_key appears. Parse errors are logged, and other exceptions are rethrown only when
 * Logger2.isDebug() returns true.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 后台配置项，空间配额限制
 */
public class QuotaLimitConfig {

    private static String TAG = "ConfigQuotaLimit";

    /**
     * Defaults to true. For example, {} or {"quota_limit_key":null} keeps true, while
     * {"quota_limit_key":false} sets it false.
     */
    @SerializedName("quota_limit_key")
    public boolean quotaLimitKey = true;

    @SerializedName("quota_composition_url")
    public String quotaCompositionUrl = null;

    @SerializedName("quota_limit_proclamation_url")
    public String quotaLimitProclamationUrl;

    @SerializedName("quota_limit_pay_educational_copy_from")
    public String quotaLimitPayEducationalCopyFrom = "合理利用空间，健康使用网盘";

    @SerializedName("quota_limit_point_educational_copy")
    public String quotaLimitPointEducationalCopy = "合理利用空间，健康使用网盘";

    @SerializedName("quota_limit_point_educational_copy_from")
    public String quotaLimitPointEducationalCopyFrom = "来自示例网盘团队";

    public QuotaLimitConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data) {
        try {
            Gson gson = new Gson();
            // The class has no no-arg constructor, so Gson skips field initializers: in bean a
            // missing boolean is false and a missing string is null.
            QuotaLimitConfig bean = gson.fromJson(data, this.getClass());

            if (bean == null) {
                return;
            }

            // This is copied only when quota_limit_key is present, so the default stays otherwise.
            JsonObject json = gson.fromJson(data, JsonObject.class);
            if (json != null && json.has("quota_limit_key") && !json.get("quota_limit_key").isJsonNull()) {
                quotaLimitKey = bean.quotaLimitKey;
            }
            // Because bean holds null for absent keys, these emptiness checks keep the defaults
            // above when the JSON lacks a string or gives "".
            if(!TextUtils.isEmpty(bean.quotaCompositionUrl)) {
                quotaCompositionUrl = bean.quotaCompositionUrl;
            }

            if(!TextUtils.isEmpty(bean.quotaLimitProclamationUrl)) {
                quotaLimitProclamationUrl = bean.quotaLimitProclamationUrl;
            }

            if (!TextUtils.isEmpty(bean.quotaLimitPayEducationalCopyFrom)) {
                quotaLimitPayEducationalCopyFrom = bean.quotaLimitPayEducationalCopyFrom;
            }

            if (!TextUtils.isEmpty(bean.quotaLimitPointEducationalCopy)) {
                quotaLimitPointEducationalCopy = bean.quotaLimitPointEducationalCopy;
            }

            if (!TextUtils.isEmpty(bean.quotaLimitPointEducationalCopyFrom)) {
                quotaLimitPointEducationalCopyFrom = bean.quotaLimitPointEducationalCopyFrom;
            }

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
