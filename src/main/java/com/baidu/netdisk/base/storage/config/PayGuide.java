/*
 * Holds the wording of a payment prompt, with its title, subtitle and button label, filled by Gson
 * from the JSON keys named on each field.
 */
package com.baidu.netdisk.base.storage.config;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class PayGuide implements NoProguard {
    /**
     * 标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 副标题
     */
    @SerializedName("sub_title")
    public String subTitle;
    /**
     * 按钮文案
     */
    @SerializedName("button_text")
    public String buttonText;
}
