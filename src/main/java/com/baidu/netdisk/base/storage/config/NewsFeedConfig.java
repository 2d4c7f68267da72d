/*
 * Parses a news-feed channel list from a JSON config string with Gson. The constructor skips null
 * or empty input. Otherwise init parses a separate instance of this class and moves its
 * channel_list into this one. Every parse failure is logged and swallowed, which leaves
 * channelList null. An exception of a type not caught explicitly is rethrown, but only in debug
 * builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.newsfeed.io.model.ConfigNewsChannel;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 信息流频道配置
 *
 */
public class NewsFeedConfig {

    private static final String TAG = "ConfigNewsFeed";

    /** 频道信息 */
    @SerializedName("channel_list")
    public ArrayList<ConfigNewsChannel> channelList;

    public NewsFeedConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            // getClass() makes Gson parse into the runtime class. Input such as the JSON literal
            // null yields a null config, which the next check turns into a no-op.
            NewsFeedConfig config = new Gson().fromJson(jsonString, getClass());
            if (config == null) {
                return;
            }
            channelList = config.channelList;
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
                // The try body throws only unchecked exceptions, so this rethrow of a caught
                // Exception needs no throws clause. In release builds the error is swallowed and
                // channelList stays as it was.
                throw e;
            }
        }
    }

}
