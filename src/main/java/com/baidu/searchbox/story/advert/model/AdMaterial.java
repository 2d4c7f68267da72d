/*
 * Gson model for one ad material: its id, template id, time sign and the AdMaterialInfo entries it
 * carries.
 */
package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdMaterial {

    @SerializedName("id")
    public String id;

    @SerializedName("templateId")
    public String templateId;

    @SerializedName("info")
    public List<AdMaterialInfo> info;

    @SerializedName("imTimeSign")
    public String imTimeSign;
}
