/*
 * Reads three feedback-related values from a JSON config string. The string constructor passes
 * non-empty input to init. init has Gson build a second instance of the runtime class and copies
 * its fields into this one. Parse failures are logged and leave the defaults in place.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackSettings {
    private static final String TAG = "ConfigFeedBackSettings";

    @SerializedName("svip_text")
    private String svipText = "";

    @SerializedName("svip_url")
    private String svipUrl = "";

    @SerializedName("svip_type")
    private ArrayList<String> svipTypes;

    /**
     * Gson creates the parsed copy through this constructor, which is why absent keys keep the
     * empty-string defaults.
     */
    public FeedbackSettings() {

    }

    public FeedbackSettings(String jsonData) {
        if(!TextUtils.isEmpty(jsonData)) {
            init(jsonData);
        }
    }

    public String getSvipText() {
        return svipText;
    }

    public String getSvipUrl() {
        return svipUrl;
    }

    public ArrayList<String> getSvipTypes() {
        return svipTypes;
    }

    private void init(String result) {
        try {
            // Parsing into a fresh instance rather than into this one means a failure partway
            // through leaves every field of this object untouched.
            FeedbackSettings context = new Gson().fromJson(result,
                    getClass());

            if (context == null) {
                return;
            }

            svipText = context.svipText;
            svipUrl = context.svipUrl;
            svipTypes = context.svipTypes;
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
