/*
 * Gson model that pairs an intent action with its MIME type, which is read from the JSON field
 * "mime_type".
 */
package com.baidu.netdisk.config.service;

import com.google.gson.annotations.SerializedName;

/**
 * 意图info
 */
public class IntentActionInfo {
    public String action;

    @SerializedName("mime_type")
    public String mimeType;
}
