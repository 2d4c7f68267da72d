/*
 * Answers network questions through one lazily built singleton. It reports whether the device is
 * connected and how, its Wi-Fi IP, MAC and gateway addresses, whether mobile data is on, and the
 * IP a URL's host resolves to. Most methods read the active network from ConnectivityManager.
 * getWiFiLocalIP first scans network interfaces and only then falls back to WifiManager, using the
 * connectivity checks of the same instance. Mobile data state is read and switched through
 * non-public ConnectivityManager methods by reflection, or read from the secure setting. The MAC
 * address is cached in a static field after the first lookup.
 */
package com.baidu.netdisk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.NoProguard;
import com.baidu.sofire.xclient.privacycontrol.lib.WifiInfoHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * 工具类
 */
public class NetworkUtil implements NoProguard
{
    /** 打开数据网络标志 */
    private static final int OPEN_MOBILE_DATA = 1;
    /** 关闭数据网络标志*/
    private static final int CLOSE_MOBILE_DATA = 0;
    /**
     * Cached MAC address shared by all callers; once filled it is never reassigned for the life of
     * the process.
     */
    private static String sWifiMacAddress;
    private static final String TAG = "NetworkUtil";

    public static boolean isIpLegal(String ip){
        if (TextUtils.isEmpty(ip) || EMPTY_IP.equals(ip)) {
            return false;
        }

        return true;
    }

    public static final String EMPTY_IP = "0.0.0.0";
    public static final String DEFALUT_IP = "192.168.43.1";


    /** 获取WiFi Local IP address */
    public final String getWiFiLocalIP() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();

                // Interfaces are picked by a substring of their name, so names such as wlan0, ap0,
                // eth0 or mlan0 all qualify; the first non-loopback, non-link-local address found
                // in interface order is returned, and it may be an IPv6 address.
                if (intf.getName().contains("wlan") || intf.getName().contains("ap")
                        || intf.getName().contains("wl") || intf.getName().contains("eth")
                        || intf.getName().contains("mlan")) {

                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                            .hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();

                        if (!inetAddress.isLoopbackAddress()
                                && !inetAddress.isLinkLocalAddress()) {
                            return inetAddress.getHostAddress();

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors while scanning interfaces fall through to the WifiManager path below rather
            // than ending the call.
            KernelLog.e(TAG, "获取ip异常！");
        }
        // Without an active Wi-Fi or Ethernet connection there is no local address to report, so
        // null is returned.
        if (!isConnectedToLocalNetwork(BaseApplication.getContext())) {
            return null;
        }

        if (isConnectedUsingWifi(BaseApplication.getContext())) {
            WifiManager wifiMgr = (WifiManager) BaseApplication.getContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            if (ipAddress == 0) {
                return null;
            }

            return intToIp(ipAddress);
        }

        return null;
    }

    private String intToIp(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    /**
     * 获取当前设备的MAC地址
     */
    public final String getMacAddress() {

        // The lookup runs only while nothing is cached. Wi-Fi is switched on for the read if it
        // was off, and the finally block restores the prior state even when the read throws.
        if (TextUtils.isEmpty(sWifiMacAddress)) {
            WifiManager wm = (WifiManager) BaseApplication.getContext().getSystemService(
                    Context.WIFI_SERVICE);
            boolean wasWifiEnabled = wm.isWifiEnabled();
            if (!wasWifiEnabled) {
                try {
                    // Lacking permission to change Wi-Fi is ignored, and the read goes ahead with
                    // Wi-Fi as it is.
                    wm.setWifiEnabled(true);
                } catch (SecurityException e) {
                    // DO NOTHING
                }
            }
            try {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                sWifiMacAddress = WifiInfoHelper.getMac(wifiInfo);
            } finally {
                try {
                    wm.setWifiEnabled(wasWifiEnabled);
                } catch (SecurityException e) {
                    // DO NOTHING
                }
            }
        }
        // Covers a failed or empty read; once the default is stored the hardware is never queried
        // again.
        if (TextUtils.isEmpty(sWifiMacAddress)) {
            sWifiMacAddress = AppInfo.defaultMacAddress;
        }
        return sWifiMacAddress;
    }

    /**
     * 获取Gateway Address
     */
    public String getGatewayIP(Context ctx) {
        WifiManager wifi_service = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        // The gateway comes from the current DHCP info and is converted with the same byte order
        // as the Wi-Fi IP.
        DhcpInfo dhcpInfo = wifi_service.getDhcpInfo();
        return intToIp(dhcpInfo.gateway);
    }

    /**
     * 是否连接到本地网络.
     */
    public boolean isConnectedToLocalNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Counts only connected Wi-Fi or Ethernet networks; mobile connections return false.
        return netInfo != null && netInfo.isConnected()
                && (netInfo.getType() == ConnectivityManager.TYPE_WIFI
                || netInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * 是否连接到网络
     */
    public boolean isConnectedToAnyNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * 当前是否通过Wifi连接到网络
     */
    public boolean isConnectedUsingWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Ethernet does not count here, unlike isConnectedToLocalNetwork.
        return netInfo != null && netInfo.isConnected()
                && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 打开或者关闭移动数据 */
    public void toggleMobileData(Context context, boolean enabled) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            Method getMobileDataEnabledMethod = ConnectivityManager.class
                    .getDeclaredMethod("getMobileDataEnabled");

            getMobileDataEnabledMethod.setAccessible(true);

            // getMobileDataEnabled and setMobileDataEnabled are not public, so they are looked up
            // by reflection and made accessible; if either is missing the error is logged and
            // nothing changes.
            Boolean mobileDataEnabled = (Boolean) getMobileDataEnabledMethod
                    .invoke(connectivityManager);

            Method setMobileDataEnable = ConnectivityManager.class.getDeclaredMethod(
                    "setMobileDataEnabled", new Class[] {
                        boolean.class
                    });
            setMobileDataEnable.setAccessible(true);

            // The setter is called only when the current state differs from the requested one.
            if (enabled) {
                if (!mobileDataEnabled) {
                    setMobileDataEnable.invoke(connectivityManager, enabled);
                }
            } else {
                if (mobileDataEnabled) {
                    setMobileDataEnable.invoke(connectivityManager, enabled);

                }
            }
        } catch (NoSuchMethodException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalAccessException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvocationTargetException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (SecurityException e) {
            // DO NOTHING
        }
    }

    /** 当前网络是否为移动网络 */
    public boolean is3G(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Checks only the network type, not whether it is connected, so a mobile network that is
        // still connecting also returns true.
        return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean is2G(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        // Looks only at the subtype, without checking that the network is mobile; GPRS, EDGE and
        // CDMA count as 2G.
        return netInfo != null &&
                (netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                || netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                || netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA);
    }

    /**
     * 当前数据网络是否开启.
     */
    public boolean isMobileDataEnable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileDataEnabled = false;

        try {
            Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod(
                    "getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);

            // Any reflection failure leaves the result false, so false can mean either off or
            // unknown.
            mobileDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
        } catch (NoSuchMethodException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalAccessException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvocationTargetException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        return mobileDataEnabled;
    }

    /**
     * 当前数据网络是否开启.
     */
    public boolean isOpenMobileData(Context context) {
        int mobileData = 0;

        try {
            // Reads the secure "mobile_data" setting; when it is absent the value stays 0 and data
            // is reported as off.
            mobileData = Settings.Secure.getInt(context.getContentResolver(), "mobile_data");
            KernelLog.d(TAG, "MOBILE DATA=" +  mobileData);
        } catch (Settings.SettingNotFoundException e) {
            KernelLog.e(TAG, "", e);
        }

        return mobileData == OPEN_MOBILE_DATA;
    }

    /**------------------------------------------------------------------------------------------
     *
     *                                        单例模式区域
     *
     *------------------------------------------------------------------------------------------
     */
    /** 标记实例化 */
    private volatile static NetworkUtil instance;

    /** 隐匿构造器 */
    private NetworkUtil() {}

    /** 获取单例模式 */
    public static NetworkUtil getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that read it without locking.
        if (null == instance) {
            synchronized (NetworkUtil.class) {
                if (null == instance) {
                    instance = new NetworkUtil();
                }
            }
        }

        return instance;
    }

    /**
     * Resolves the URL's host to an address string. Null means an empty URL or host, while an
     * empty string means the URL was malformed or the host could not be resolved. The lookup may
     * go to DNS, so it can block.
     */
    public String getInetAddress(String strUrl) {
        if(TextUtils.isEmpty(strUrl)) {
            return null;
        }
        try {
            URL url = new URL(strUrl);
            String strHost = url.getHost();
            if(TextUtils.isEmpty(strHost)) {
                return null;
            }
            InetAddress inetAdress = InetAddress.getByName(strHost);
            if(inetAdress == null) {
                return null;
            }
            return inetAdress.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return "";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        }
    }
}
