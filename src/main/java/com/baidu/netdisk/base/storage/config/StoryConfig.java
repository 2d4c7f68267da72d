/*
 * Parses the story feature's JSON config into two flags and a reminder text. The constructor runs
 * init for a non-empty string. Gson builds a temporary instance, and all three values are copied
 * from it unconditionally. A parse failure is logged, leaving false and null. In debug builds,
 * unexpected exceptions are rethrown.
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
 * 故事功能配置项
 */
public class StoryConfig {

    private static final String TAG = "ConfigStory";

    /**
     * Both flags default to false, which is also what a missing key yields.
     */
    @SerializedName("can_get_image_diff")
    public boolean canGetImageDiff = false;

    @SerializedName("show_home_story_enter")
    public boolean showHomeStoryEnter = false;

    @SerializedName("cluster_page_reminder_text")
    public String clusterPageReminderText;

    public StoryConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            // There is no no-arg constructor, so Gson skips field initializers. Absent keys come
            // back as false or null.
            StoryConfig createConfig = gson.fromJson(config, this.getClass());
            if (createConfig == null) {
                return;
            }
            this.canGetImageDiff = createConfig.canGetImageDiff;
            this.showHomeStoryEnter = createConfig.showHomeStoryEnter;
            // Null when the config is empty, fails to parse, or omits cluster_page_reminder_text.
            this.clusterPageReminderText = createConfig.clusterPageReminderText;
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
