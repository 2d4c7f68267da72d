/*
 * One app entry from launch config JSON, filled by Gson; "package", "sign_md5" and
 * "is_avatar_visible" map to renamed fields, while level and data keep their JSON names.
 */
package com.baidu.netdisk.config.io.response;

import com.baidu.netdisk.config.service.IntentActionInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfoResponse {
    @SerializedName("package")
    public String packageName;

    @SerializedName("sign_md5")
    public String signMD5;

    @SerializedName("is_avatar_visible")
    public boolean avatarVisible;

    public int level;

    public List<IntentActionInfo> data;

    @Override
    public String toString() {
        return "packageName:" + packageName;
    }
}
