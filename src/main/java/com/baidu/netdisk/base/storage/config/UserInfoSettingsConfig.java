/*
 * Converts the userinfo_recommend and personal_recommend string lists in a JSON payload into JSON
 * array text. The constructor passes non-empty input to init, where Gson parses a separate copy
 * and org.json's JSONArray re-serializes each of its lists into userinfoRecommendJson and
 * personalRecommendJson. The two ArrayList fields of this object are never assigned, so callers
 * read the strings instead. Parse failures are logged and never rethrown.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;

public class UserInfoSettingsConfig {

    private static final String TAG = "ConfigUserInfoSettings";
    /**
     * 用户信息推荐列表
     */
    @SerializedName("userinfo_recommend")
    public ArrayList<String> userinfoRecommend;

    /**
     * 个人推荐列表
     */
    @SerializedName("personal_recommend")
    public ArrayList<String> personalRecommend;

    /**
     * Both strings stay null when the input is empty or the parse fails.
     */
    public String userinfoRecommendJson;
    public String personalRecommendJson;

    /**
     * 构造函数
     *
     * @param jsonString 解析的字符串
     */
    public UserInfoSettingsConfig(String jsonString) {
        // Empty or null input skips init, leaving both strings null.
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    /**
     * 反序列化
     *
     * @param jsonString 需要反序列化的jsonString
     */
    private void init(String jsonString) {
        Gson gson = new Gson();
        try {
            UserInfoSettingsConfig movieRecommendConfig = gson.fromJson(jsonString, getClass());
            if (movieRecommendConfig == null) {
                return;
            }

            // Example: a list holding "a" and "b" becomes the text ["a","b"].
            userinfoRecommendJson = new JSONArray(movieRecommendConfig.userinfoRecommend).toString();
            personalRecommendJson = new JSONArray(movieRecommendConfig.personalRecommend).toString();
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
            // Unlike the other two config classes, this catch never rethrows, even in debug
            // builds.
            KernelLog.w(TAG, "配置项初始化错误", e);
        }
    }
}
