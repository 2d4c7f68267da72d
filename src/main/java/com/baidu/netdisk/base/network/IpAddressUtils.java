package com.baidu.netdisk.base.network;

import android.content.Context;
import android.net.Uri;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.network.NetworkConstants;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.utils.security.HashUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Network address helpers and the network checks that the API clients make before a request, and
 * the query parameters that a request built by hand (a media address) carries: the common ones,
 * the device's and the account's stamp (time, and rand signing the account with it).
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

    /** The parameters every request carries: devuid, clienttype, channel, version (the OS's). */
    public static String getCommonParams() {
        return "devuid=" + Uri.encode(String.valueOf(RequestCommonParams.getDeviceId()))
                + "&clienttype=" + RequestCommonParams.getClientType()
                + "&channel=" + Uri.encode(String.valueOf(RequestCommonParams.getChannel()))
                + "&version=" + Uri.encode(String.valueOf(RequestCommonParams.getOsVersion()));
    }

    /** The url with the device's id (cuid) added. */
    public static String buildUrlWithContext(Context context, String url) {
        return url + (url.contains("?") ? "&" : "?") + "cuid=" + Uri.encode(CommonParam.getCUID(context));
    }

    /** The url stamped with the time (seconds) and rand, the account's signature over it. */
    public static String buildUrlWithAccount(String url, String bduss, String uid) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return url + (url.contains("?") ? "&" : "?") + "time=" + time
                + "&rand=" + HashUtils.sha1(bduss + uid + time);
    }

    /**
     * The address to request for url. Hosts are resolved by the system, so it is url itself.
     */
    public static String resolveUrl(Context context, String url) {
        return url;
    }

    /** The request address for a resolved url: the url with the account's level (vip) added. */
    public static String buildRequestUrl(Context context, String url, int accountLevel) {
        return url + (url.contains("?") ? "&" : "?") + NetworkConstants.ACCOUNT_TYPE + "=" + accountLevel;
    }

    /**
     * The file name a download's Content-Disposition header gives (filename="..."), or null when
     * it gives none.
     */
    public static String getFileName(String contentDisposition) {
        if (contentDisposition == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("filename\\s*=\\s*\"?([^\";]*)\"?", Pattern.CASE_INSENSITIVE)
                .matcher(contentDisposition);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
