/*
 * Answers connectivity questions through Android system services: whether any network or Wi-Fi is
 * connected, the active network's type name, the carrier from the subscriber id prefix, Wi-Fi
 * signal strength and MAC address, and a wifi/2g/3g/4g class. isConnected and isWifi cache their
 * answers in static fields for DELAY (10000 ms) and refresh them through isNetworkConnected and
 * isWifiConnected. All state is held in plain static fields, apart from an atomic flag that
 * setStateFlag writes and getStateFlag reads.
 */
package com.baidu.netdisk.kernel.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.sofire.xclient.privacycontrol.lib.TelephonyHelper;
import com.baidu.sofire.xclient.privacycontrol.lib.WifiInfoHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/** 网络类型判断 */
public class NetworkState {
	/**
	 * Cache lifetime, in milliseconds, for the answers of isConnected and isWifi.
	 */
	private static long DELAY = ((long) 10000);
	/**
	 * These values mirror TelephonyManager's network type codes, which getNetworkClass receives
	 * from getNetworkType and passes to classifyNetworkType.
	 */
	private static final int NETWORK_TYPE_1xRTT = 7;
	private static final int NETWORK_TYPE_CDMA = 4;
	private static final int NETWORK_TYPE_EDGE = 2;
	private static final int NETWORK_TYPE_EHRPD = 14;
	private static final int NETWORK_TYPE_EVDO_0 = 5;
	private static final int NETWORK_TYPE_EVDO_A = 6;
	private static final int NETWORK_TYPE_EVDO_B = 12;
	private static final int NETWORK_TYPE_GPRS = 1;
	private static final int NETWORK_TYPE_HSDPA = 8;
	private static final int NETWORK_TYPE_HSPA = 10;
	private static final int NETWORK_TYPE_HSPAP = 15;
	private static final int NETWORK_TYPE_HSUPA = 9;
	private static final int NETWORK_TYPE_IDEN = 11;
	private static final int NETWORK_TYPE_LTE = 13;
	private static final int NETWORK_TYPE_UMTS = 3;
	private static final int NETWORK_TYPE_UNKNOWN = 0;

	/**
	 * This value is negative, so it cannot collide with any of the non-negative telephony codes
	 * above. getNetworkClass uses it to mark Wi-Fi.
	 */
	private static final int NETWORK_TYPE_WIFI = -101;

	private static final String TAG = "ConnectivityState";
	/**
	 * Both timestamps start at 0, so the first call to isConnected or isWifi always queries the
	 * system.
	 */
	private static long lastConnectedCheckTime;
	private static long lastWifiCheckTime;

	private static boolean lastWifiState = false;
	public static final String OPERATOR_CMCC = "CMCC";
	public static final String OPERATOR_CTCC = "CTCC";
	public static final String OPERATOR_CUCC = "CUCC";

	/**
	 * Also negative, so it cannot collide with the telephony codes. It marks an active network
	 * that is missing, unavailable or not connected.
	 */
	private static final int NETWORK_TYPE_NONE = -1;
	public static final String NETWORK_WIFI = "wifi";
	public static final String NETWORK_UNAVAILABLE = "unavailable";
	public static final String NETWORK_2G = "2g";
	public static final String NETWORK_3G = "3g";
	public static final String NETWORK_4G = "4g";
	/**
	 * Cached value returned by isConnected. The local variable of the same name in
	 * isNetworkConnected shadows this field and does not update it.
	 */
	private static boolean isConnected = false;
	private static AtomicBoolean stateFlag = new AtomicBoolean(false);

	/**
	 * 返回当前网络连接状态, 结果在DELAY毫秒内缓存, 不每次都从系统方法中获取
	 */
	public static boolean isConnected(Context context) {
		
		long currentTime = System.currentTimeMillis();
		// Example: with the last check at t=0, a call at t=8000 returns the cached value, while a
		// call at t=10001 queries again. If the clock moves backwards, the difference turns
		// negative and the old value is kept until the clock passes the window again.
		if (currentTime - lastConnectedCheckTime > DELAY) {
			isConnected = isNetworkConnected(context);
			// The timestamp is taken after the query, so the cache window starts when the fresh
			// value is stored.
			lastConnectedCheckTime = System.currentTimeMillis();
			Logger2.d("NetworkState", "isConnected--after delay time--"
					+ isConnected);
		} else {
			Logger2.d("NetworkState", "isConnected--within delay time--"
					+ isConnected);
		}
		return isConnected;
	}

	/**
	 * 返回当前网络连接状态是否是WIFI, 结果同样在DELAY毫秒内缓存
	 */
	public static boolean isWifi(Context context) {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastWifiCheckTime > DELAY) {
			boolean flag = isWifiConnected(context);
			lastWifiState = flag;
			lastWifiCheckTime = System.currentTimeMillis();
			Logger2.d("NetworkState", "isWifi--after delay time--"
					+ lastWifiState);
		} else {
			Logger2.d("NetworkState", "isWifi--within delay time--"
					+ lastWifiState);
		}
		return lastWifiState;
	}

	public static boolean getStateFlag() {
		return stateFlag.get();
	}

	public static void setStateFlag(boolean flag) {
		// Sets the flag to the given value. If the flag already holds that value, compareAndSet
		// fails and nothing changes.
		stateFlag.compareAndSet(!flag, flag);
	}

	/**
	 * 获取网络的类型
	 */
	public static String getNetWorkType(Context context) {
		// Each missing step (context, service, active network, type name) returns null rather than
		// a placeholder string.
		if (context == null) {
			return null;
		}
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivitymanager == null) {
			return null;
		}
		NetworkInfo activityNetworkInfo = connectivitymanager
				.getActiveNetworkInfo();
		if (activityNetworkInfo == null) {
			return null;
		}
		String type = activityNetworkInfo.getTypeName();
		if (type == null) {
			return null;
		}
		// On mobile networks the extra info string replaces the type name and may itself be null.
		// For other networks the type name is returned in lowercase, for example "wifi".
		if (type.toLowerCase().contains("mobile")) {
			type = activityNetworkInfo.getExtraInfo();
		}
		if (type == null) {
			return null;
		} else {
			return type.toLowerCase();
		}
	}

	/**
	 * 判定WIFI是否可用
	 */
	public static boolean isWifiConnected(Context context) {
		boolean flag = false;
		ConnectivityManager localConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (localConnectivityManager == null) {
			return false;
		}
		NetworkInfo localNetworkInfo = null;
		try {
			localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
		} catch (NullPointerException e) {
			return false;
		}
		// This is true only when the active network is Wi-Fi and also connected. A Wi-Fi network
		// that is present but not connected yields false.
		if ((localNetworkInfo != null)
				&& (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
			flag = localNetworkInfo.isConnected();
		}
		return flag;
	}

	/**
	 * 判定是否有可用的网络
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean isConnected = false;
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivitymanager == null) {
			return false;
		}
		NetworkInfo networkinfo = null;
		try {
			networkinfo = connectivitymanager.getActiveNetworkInfo();
		} catch (Exception e) {
			isConnected = false;
		}
		if (networkinfo != null) {
			// This reports the active network's connection state, whatever its type.
			isConnected = networkinfo.isConnected();
		}
		return isConnected;
	}

	/**
	 * 获取当前网络连接的运营商
	 * 
	 * @return String
	 */
	public static String getOperatorName(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = null;
		try {
			// The prefixes checked below are the IMSI's leading digits. If the lookup fails, the
			// error is logged and operator stays null.
			operator = TelephonyHelper.getImsi(telephonyManager);
		} catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
		}
		String operatorName = null;
		// 中国移动
		if (TextUtils.isEmpty(operator)) {
			// A missing or empty IMSI returns null, and so does an IMSI that matches none of the
			// prefixes. Example: "46002…" maps to CMCC and "46006…" to CUCC.
			return null;
		} else if (operator.startsWith("46000") || operator.startsWith("46002")
				|| operator.startsWith("46007")) {
			operatorName = OPERATOR_CMCC;
			// 中国联通
		} else if (operator.startsWith("46001") || operator.startsWith("46006")) {
			operatorName = OPERATOR_CUCC;
			// 中国电信
		} else if (operator.startsWith("46003") || operator.startsWith("46005")) {
			operatorName = OPERATOR_CTCC;
		}
		return operatorName;
	}

    public static int getWifiRssi(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // RSSI is reported in dBm and is normally negative, so -1 here means no WifiManager or no
        // connection info, not a real reading.
        if (manager == null) {
            return -1;
        }
        WifiInfo info = null;
        try {
            info = manager.getConnectionInfo();
        } catch (NullPointerException e) {
            // The exception is logged, info stays null, and the check below returns -1.
            Logger2.d(TAG, "gerWifiRssi", e);
        }
        if (info == null) {
            return -1;
        }
        Logger2.d(TAG, "wifi speed:" + info.getLinkSpeed());
        int rssi = info.getRssi();
        Logger2.d(TAG, "wifi rssi:" + rssi);
        return rssi;
    }

    public static String getWifiMacAddress(Context context) {
        // Because address starts empty, any RuntimeException, including one from a null
        // WifiManager, leads to an empty string being returned.
        String address = "";
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo info = manager.getConnectionInfo();
            address = WifiInfoHelper.getMac(info);
        } catch (RuntimeException e) {
            Logger2.e(TAG, "", e);
        }
        return address;
    }
	/**
	 * 按网络类型获得网络简名字
	 * 
	 * @param context
	 *            上下文实例
	 * @return 网络类型
	 */
	public static String getNetworkClass(Context context) {
		// networkType stays UNKNOWN, and so maps to null, when the active type is neither Wi-Fi
		// nor mobile, or when an exception occurs before it is assigned.
		int networkType = NETWORK_TYPE_UNKNOWN;
		try {
			final ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			// An active network that is missing, unavailable or disconnected maps to
			// "unavailable", which is distinct from the null returned for unknown types.
			if (activeNetInfo == null || !activeNetInfo.isAvailable()
					|| !activeNetInfo.isConnected()) {
				networkType = NETWORK_TYPE_NONE;
			} else {
				final int connectionType = activeNetInfo.getType();
				if (connectionType == ConnectivityManager.TYPE_WIFI) {
					networkType = NETWORK_TYPE_WIFI;
				} else if (connectionType == ConnectivityManager.TYPE_MOBILE) {
					final TelephonyManager telephonyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					// Example: LTE reports 13, which classifyNetworkType turns into "4g". HSPAP
					// reports 15, which gives "3g".
					networkType = telephonyManager.getNetworkType();
				}
			}
		} catch (Exception ex) {
			Logger2.w(TAG, "getNetworkClass", ex);
		}
		return classifyNetworkType(networkType);
	}

	/**
	 * 网络类型分类
	 * 
	 * @param networkType
	 *            网络类型ID
	 * @return 网络类型分类
	 */
	private static String classifyNetworkType(final int networkType) {
		// Any code not listed here falls to the default branch and returns null, the same result
		// as UNKNOWN.
		switch (networkType) {
		// No network
		case NETWORK_TYPE_NONE:
			return NETWORK_UNAVAILABLE;
		// WIFI
		case NETWORK_TYPE_WIFI:
			return NETWORK_WIFI;
		// EDGE
		case NETWORK_TYPE_EDGE:
			return NETWORK_2G;
		case NETWORK_TYPE_UMTS:
			return NETWORK_3G;
		case NETWORK_TYPE_CDMA:
			return NETWORK_2G;
		case NETWORK_TYPE_EVDO_0:
			return NETWORK_3G;
		case NETWORK_TYPE_EVDO_A:
			return NETWORK_3G;
		// HSDPA
		case NETWORK_TYPE_HSDPA:
			return NETWORK_3G;
		// HSUPA
		case NETWORK_TYPE_HSUPA:
			return NETWORK_3G;
		// HSPA
		case NETWORK_TYPE_HSPA:
			return NETWORK_3G;
		// IDEN
		case NETWORK_TYPE_IDEN:
			return NETWORK_2G;
		// EVDO_B
		case NETWORK_TYPE_EVDO_B:
			return NETWORK_3G;
		// LTE
		case NETWORK_TYPE_LTE:
			return NETWORK_4G;
		// EHRPD
		case NETWORK_TYPE_EHRPD:
			return NETWORK_3G;
		// HSPAP
		case NETWORK_TYPE_HSPAP:
			return NETWORK_3G;
		// UNKNOWN
		case NETWORK_TYPE_UNKNOWN:
			return null;
		// GPRS
		case NETWORK_TYPE_GPRS:
			return NETWORK_2G;
		// 1xRTT
		case NETWORK_TYPE_1xRTT:
			return NETWORK_2G;

		default:
			return null;
		}
	}
}
