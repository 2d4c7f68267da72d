/*
 * Reads a list of recommended label strings from a JSON config. The constructor calls init when
 * the string is non-empty. Gson parses the string into a temporary instance, and its list is
 * passed through filterEmptyLabels, which drops blank entries. Parse errors are logged and leave
 * recommendLabelList null. In debug builds, unexpected exceptions are rethrown.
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

/**
 * 推荐标签列表配置项
 */
public class RecommendLabelConfig {

    private static final String TAG = "ConfigSearchLabelRecommend";

    /**
     * Stays null when the config is empty, fails to parse, or lacks this key.
     */
    @SerializedName("recommend_label_list")
    public ArrayList<String> recommendLabelList;

    public RecommendLabelConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            RecommendLabelConfig createConfig = gson.fromJson(config, this.getClass());
            if (createConfig == null) {
                return;
            }
            // If the JSON has no recommend_label_list, the loop in filterEmptyLabels iterates a
            // null list and throws NullPointerException. The catch below logs it, and the field is
            // left null.
            this.recommendLabelList = filterEmptyLabels(createConfig.recommendLabelList);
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

    /**
     * 过滤标签列表中为空的项
     *
     * @param recommendLabelList 原始标签列表
     * @return 过滤掉空字符串后的标签列表
     */
    private ArrayList<String> filterEmptyLabels(ArrayList<String> recommendLabelList) {
        // Always returns a new list, never the parsed one, keeping order and duplicates. For
        // example, ["a", "", null, "a"] becomes ["a", "a"].
        ArrayList<String> filteredList = new ArrayList<>();
        for (String label : recommendLabelList) {
            // 跳过 null 和空字符串
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            filteredList.add(label);
        }
        return filteredList;
    }
}
