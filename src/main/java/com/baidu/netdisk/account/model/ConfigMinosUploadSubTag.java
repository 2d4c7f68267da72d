/*
 * One entry of an upload tag list: a tag name and its level, both kept as strings from the JSON
 * keys name and level.
 */
package com.baidu.netdisk.account.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class ConfigMinosUploadSubTag implements NoProguard {
    @SerializedName("level")
    public String level;

    @SerializedName("name")
    public String name;
}
