/*
 * Order data from the cashier server, filled in by Gson and written back out by Gson when a
 * payment starts. Each field is a string whose JSON key is the one given in SerializedName.
 */
package com.baidu.searchbox.story.pay;

import com.google.gson.annotations.SerializedName;

/**
 * PayOrder
 */

public class PayOrder {
    @SerializedName("appKey")
    public String appKey;
    @SerializedName("rsaSign")
    public String rsaSign;
    @SerializedName("totalAmount")
    public String totalAmount;
    @SerializedName("dealId")
    public String dealId;
    @SerializedName("dealTitle")
    public String dealTitle;
    @SerializedName("tpOrderId")
    public String tpOrderId;
    @SerializedName("bizInfo")
    public String bizInfo;
    @SerializedName("nativeAppId")
    public String nativeAppId;
    @SerializedName("signFieldsRange")
    public String signFieldsRange;
}
