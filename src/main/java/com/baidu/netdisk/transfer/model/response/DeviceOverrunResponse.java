package com.baidu.netdisk.transfer.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The devoverrun query's answer: how many devices the account uses and whether this one is among
 * those allowed.
 */
public class DeviceOverrunResponse {

    @SerializedName("device_overrun")
    public DeviceOverrun deviceOverrun;

    public static class DeviceOverrun {

        @SerializedName("dev_count")
        public int devCount;

        @SerializedName("is_in_list")
        public boolean isInList;
    }
}
