/*
 * Static helpers that turn bytes into an MD5 hex string and check whether the device has an active
 * network. toMd5 digests the input and passes the 16-byte result to toHexString with no separator.
 */
package com.baidu.ubc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UbcUtil {
    public static final String TAG = "UBCUtil";
    /**
     * Read once when the class loads, so a later change to the debug setting does not affect
     * logging here.
     */
    private static final boolean DEBUG = UbcGlobal.isDebug();

    public static String toMd5(byte[] bytes, boolean uppercase) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(bytes);
            byte[] messageDigest = algorithm.digest();
            return toHexString(messageDigest, "", uppercase);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new RuntimeException(e);
        }
    }

    public static String toHexString(byte[] bytes, String separator, boolean uppercase) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns negative bytes into 0..255, e.g. -1 gives "ff"; a single
            // digit such as "a" for 10 is padded to "0a" below.
            String tmp = Integer.toHexString(0xFF & b);
            if (uppercase) {
                tmp = tmp.toUpperCase();
            }
            if (tmp.length() == 1) {
                hexString.append("0");
            }
            // The separator follows every byte, the last included: bytes {1, 2} with ":" give
            // "01:02:".
            hexString.append(tmp).append(separator);
        }
        return hexString.toString();
    }

    /**
     * Returns false when the connectivity service is missing or the lookup throws; the exception
     * is logged only in debug builds. Connecting as well as connected counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo networkInfo = null;
        try {
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, "get network info error! " + Log.getStackTraceString(e));
            }
        }

        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}
