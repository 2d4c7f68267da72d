/*
 * Gson holder for a popup's "extra" JSON object: priority, index, tid.
 */
package com.baidu.netdisk.operation.io;

import com.google.gson.annotations.SerializedName;

public class PopupExtra {

    @SerializedName("showpriority")
    public int showPriority;
    
    @SerializedName("index")
    public int index;

    @SerializedName("tid")
    public String tid;
}
