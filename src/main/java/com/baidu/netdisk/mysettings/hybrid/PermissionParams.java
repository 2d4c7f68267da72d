/*
 * Gson target whose single type field names the requested permission.
 */
package com.baidu.netdisk.mysettings.hybrid;

import com.google.gson.annotations.SerializedName;

public class PermissionParams {
    @SerializedName("type")
    public String type;
}
