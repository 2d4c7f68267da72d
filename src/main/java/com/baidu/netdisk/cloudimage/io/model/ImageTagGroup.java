/*
 * Named group of ImageTag entries, read by Gson from type_name and tags.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 标签分组
 */
public class ImageTagGroup {

    @SerializedName("type_name")
    public String typeName;

    @SerializedName("tags")
    public ArrayList<ImageTag> tags;
}
