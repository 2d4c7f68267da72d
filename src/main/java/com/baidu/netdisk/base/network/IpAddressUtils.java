package com.baidu.netdisk.base.network;

import android.content.Context;

import com.baidu.netdisk.util.NetworkUtil;

/**
 * The network checks that the API clients make before a request.
 */
public final class IpAddressUtils {

    private IpAddressUtils() {
    }

    /** Whether the device has a connected network of any kind. */
    public static boolean isConnectedToAnyNetwork(Context context) {
        return NetworkUtil.getInstance().isConnectedToAnyNetwork(context);
    }
}
