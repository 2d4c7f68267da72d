/*
 * Parses the share-info JSON into a visibility flag and two prompt strings. The public constructor
 * runs init for a non-empty string. init has Gson build a second instance through the private
 * no-arg constructor and copies all three fields from it. A parse failure is logged and the
 * defaults stay: isShow true, prompts empty. In debug builds, unexpected exceptions are rethrown.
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
 * 分享信息配置项
 */
public class ShareInfoConfig {

    private static final String TAG = "ConfigShareInfo";

    /**
     * Defaults to true, so an empty config or a JSON without is_show keeps the info shown.
     */
    @SerializedName("is_show")
    public boolean isShow = true;
    @SerializedName("privacy_card_share_prompt")
    public String privacyCardSharePrompt = "";
    @SerializedName("privacy_card_share_prompt_highlight")
    public String privacyCardSharePromptHighlight = "";

    // 供 Gson 使用，保证字段默认值生效
    private ShareInfoConfig() {
    }

    public ShareInfoConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            // Gson builds createConfig through the no-arg constructor, so a key the JSON leaves
            // out keeps its default there.
            ShareInfoConfig createConfig = gson.fromJson(config, this.getClass());
            if (createConfig == null) {
                return;
            }
            // Copied without checks. A key given as JSON null sets the prompt to null rather than
            // the empty default, while an absent key keeps "".
            this.isShow = createConfig.isShow;
            this.privacyCardSharePrompt = createConfig.privacyCardSharePrompt;
            this.privacyCardSharePromptHighlight = createConfig.privacyCardSharePromptHighlight;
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
            // Only exceptions not matched above reach this branch. Outside debug mode the object
            // keeps whatever values it already holds.
            Logger2.w(TAG, "配置项初始化错误", e);
            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }
}
