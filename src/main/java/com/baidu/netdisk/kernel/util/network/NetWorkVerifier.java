/*
 * Checks whether the network is usable by sending a HEAD request to a caller-given URL and reading
 * the response's content type. checkNetWorkSync builds a fresh instance for each call, runs the
 * blocking check and returns that instance's own result. The connect and read timeouts are 5000 ms
 * each. Each check also updates a static flag that is shared by all callers and threads;
 * getNetWorkAvailable reads that flag and reset clears it.
 */
package com.baidu.netdisk.kernel.util.network;

import com.baidu.netdisk.kernel.log.Logger2;

import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络可用检测
 */

public class NetWorkVerifier {

    /**
     * Outcome of the most recent check by any caller, shared across the process. It starts false
     * until a check reports the network as usable.
     */
    private static AtomicBoolean netWorkAvailable = new AtomicBoolean(false);

    private static final int TIMEOUT_MS = 5000;// URL超时

    private static final String TAG = "NetWorkVerifier";

    private boolean checkResult;

    /**
     * The result is written to netWorkAvailable and to checkResult. Nothing is returned.
     */
    private void checkNetWork(String url) {
        long start = System.currentTimeMillis();
        Logger2.d(TAG, "checkNetWork url::" + url);
        Logger2.d("Upload-Module", "checkNetWork url::" + url);
        HttpURLConnection conn = null;
        try {
            URL networkURL = new URL(url);
            conn = (HttpURLConnection) networkURL.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("HEAD");
            conn.setDoInput(true);
            CookieManager cookieManager = new CookieManager();
            // This replaces the JVM-wide default cookie handler on every call, which affects other
            // connections that rely on the default.
            CookieManager.setDefault(cookieManager);
            conn.connect();
            String contentType = conn.getContentType();
            // 返回图片内容时视为网络不可用
            if ((contentType != null) && (contentType.contains("image"))) {
                checkResult = false;
                // compareAndSet with the opposite expected value acts as a plain set here. It
                // changes the flag only when it currently holds the other value.
                netWorkAvailable.compareAndSet(true, false);
            } else {
                checkResult = true;
                netWorkAvailable.compareAndSet(false, true);
            }
        } catch (Exception e) {
            // Any failure, including a timeout or a malformed URL, counts as available. As a
            // result, only a response whose content type contains "image" yields false.
            checkResult = true;
            netWorkAvailable.compareAndSet(false, true);
            Logger2.e(TAG, "checkNetWorkException::" + e.getMessage(), e);
            Logger2.e("Upload-Module", "checkNetWorkException::" + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        Logger2.d(TAG, "耗时:" + (System.currentTimeMillis() - start));
    }

    /**
     * 同步检测网络(要异步调用，且注意时间消耗)
     */
    public static boolean checkNetWorkSync(String url) {
        NetWorkVerifier netCheck = new NetWorkVerifier();
        netCheck.checkNetWork(url);
        Logger2.d("Upload-Module", "syncCheck=" + netCheck.checkResult);
        // Returns this check's own result, not the shared flag.
        return netCheck.checkResult;
    }

    public static boolean getNetWorkAvailable() {
        return netWorkAvailable.get();
    }

    /**
     * 重置状态
     */
    public static void reset() {
        // This only moves the flag to false. Another check must run before it can become true
        // again.
        netWorkAvailable.compareAndSet(true, false);
    }

}
