/*
 * Gson model that keeps the "record" object untyped as a JsonObject, next to the inherited
 * BaseResponse fields.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ConversationLinkInfoResponse extends BaseResponse {

    @SerializedName("record")
    public JsonObject jsonObject;
}
