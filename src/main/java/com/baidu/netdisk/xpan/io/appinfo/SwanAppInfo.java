/*
 * Holds one mini-app record whose fields Gson fills from the JSON keys named in @SerializedName,
 * plus two static helpers: one splits the tag string and one compares a name with a label.
 */
package com.baidu.netdisk.xpan.io.appinfo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SwanAppInfo {
    private static final String NEW_TAG = "NEW";

    public static final String LAST_USED_LABEL = "上次使用";

    @SerializedName("appid")
    public String id;

    @SerializedName("appkey")
    public String appKey;

    @SerializedName("name")
    public String name;

    @SerializedName("category")
    public String category;

    @SerializedName("jump_info")
    public String jumpInfo;

    @SerializedName("ctime")
    public long cTime;

    @SerializedName("usercount")
    public long userCount;

    @SerializedName("icon")
    public String icon;

    @SerializedName("home")
    public String homeUrl;

    @SerializedName("desc")
    public String desc;

    @SerializedName("entrance")
    public String entranceUrl;

    @SerializedName("tags")
    public String tags;

    @SerializedName("ext")
    public String extInfo;


    /**
     * Splits a comma-separated tag string and drops the empty pieces. It returns null for null or
     * empty input, and also when String.split yields nothing, as it does for ",,". Example: "a,,b"
     * splits into a, an empty piece and b, and returns [a, b]. Spaces are kept, so "a, b" gives "
     * b".
     */
    public static List<String> splitTags(String tags) {
        String tagList[];
        if (TextUtils.isEmpty(tags)) {
            return null;
        }
        tagList = tags.split(",");
        if (tagList.length <= 0) {
            return null;
        } else {
            List<String> tagLists = new ArrayList<String>();
            for (String tag : tagList) {
                if (!TextUtils.isEmpty(tag)) {
                    tagLists.add(tag);
                }
            }
            return tagLists;
        }
    }

    /**
     * True for any name other than LAST_USED_LABEL, null included, because TextUtils.equals
     * accepts nulls.
     */
    public static boolean isNotLastUsed(String name) {
        return !TextUtils.equals(LAST_USED_LABEL, name);
    }
}
