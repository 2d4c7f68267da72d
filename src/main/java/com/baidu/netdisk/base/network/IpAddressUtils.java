package com.baidu.netdisk.base.network;

import android.content.Context;

import com.baidu.netdisk.util.NetworkUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Network address helpers and the network checks that the API clients make before a request.
 */
public final class IpAddressUtils {

    private IpAddressUtils() {
    }

    /** Whether the device has a connected network of any kind. */
    public static boolean isConnectedToAnyNetwork(Context context) {
        return NetworkUtil.getInstance().isConnectedToAnyNetwork(context);
    }

    /**
     * The device's first IPv4 address that is not a loopback one, or "" when it has none.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }

    /**
     * The address to request for url. Hosts are resolved by the system, so it is url itself.
     */
    public static String resolveUrl(Context context, String url) {
        return url;
    }

    /**
     * The request address for a resolved url; the account level adds nothing to it.
     */
    public static String buildRequestUrl(Context context, String url, int accountLevel) {
        return url;
    }
}
