/*
 * One config entry from the fetch response: Gson fills name from "conf_key", plus version and
 * value, and toString prints all three for logging.
 */
package com.baidu.netdisk.config.io.response;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class ConfigResponse implements NoProguard {
    @SerializedName("conf_key")
    public String name;
    public int version;
    public String value;

    @Override
    public String toString() {
        return "ConfigResponse{" +
                "name='" + name + '\'' +
                ", version=" + version +
                ", value='" + value + '\'' +
                '}';
    }
}
