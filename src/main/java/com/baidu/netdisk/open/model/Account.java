/*
 * Holds the signed-in user's account data as parsed by Gson; annotated fields map snake_case JSON
 * keys, while uid, username and bduss match keys by field name.
 */
package com.baidu.netdisk.open.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class Account implements NoProguard {

    private static final String TAG = "Account";

    public String uid;

    @SerializedName("display_name")
    public String displayName;

    public String username;

    @SerializedName("sapi_account")
    public String sapiAccount;

    /**
     * 头像地址
     */
    @SerializedName("avatar_url")
    public String avatarUrl;

    /**
     * 百度用户身份信息
     */
    public String bduss;
}
