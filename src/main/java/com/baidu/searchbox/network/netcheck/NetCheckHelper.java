/*
 * Gathers network diagnostics as text plus an integer code: a device report, a connection report,
 * a short-link DNS and ping probe, an HTTP DNS lookup, and parallel fetches of two configured URL
 * sets. Each check returns a NetCheckResult that pairs detail text with a code, where 0 marks a
 * passing check. The two parallel checks give each config entry its own task on an executor and
 * collect results in a synchronized map. They then block the calling thread on a CountDownLatch
 * until every task has counted down. fetchUrl does the request work for both and also closes each
 * response.
 */
package com.baidu.searchbox.network.netcheck;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.searchbox.dns.DnsHelper;
import com.baidu.searchbox.dns.DnsParseResult;
import com.baidu.searchbox.dns.util.DnsUtil;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.http.ConnectManager;
import com.baidu.searchbox.http.NetCheckLogic;
import com.baidu.searchbox.http.request.HttpRequest;
import com.baidu.searchbox.network.HttpManager;
import com.baidu.searchbox.network.ioc.NetCheckProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetCheckHelper {
    public static final String TAG = "NetCheck-Info";
    public static final String SEPARATOR = " ";
    /**
     * CRLF ending used for every line of the reports built below.
     */
    public static final String NEW_LINE = "\r\n";
    public static final String NULL_TEXT = "null";


    /**
     * Builds one line per item, in a fixed order. If package info cannot be read, a failure line
     * and the exception text take its place. The CUID line is left out when the value is empty,
     * and the NQE line appears only when the context enables it.
     */
    public static String buildDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        PackageManager pm = NetCheckProvider.getAppContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(NetCheckProvider.getAppContext().getPackageName(), 0);
            sb.append("Package: ").append(packageInfo.packageName).append(SEPARATOR).append(packageInfo.versionName)
                    .append(NEW_LINE);
        } catch (PackageManager.NameNotFoundException e) {
            sb.append("Get PkgInfo Failed!").append(NEW_LINE).append(e.toString()).append(NEW_LINE);
        }
        // Wall-clock epoch milliseconds, not a formatted date.
        sb.append("Time: ").append(System.currentTimeMillis()).append(NEW_LINE);
        String cuid = NetCheckProvider.getNetCheckContext().getCuid(false);
        if (!TextUtils.isEmpty(cuid)) {
            sb.append("CUID: ").append(cuid).append(NEW_LINE);
        }
        sb.append("Device: ").append(Build.BRAND).append(SEPARATOR).append(Build.MODEL).append(NEW_LINE);
        sb.append("OS Version: ").append(Build.VERSION.RELEASE).append(NEW_LINE);
        String simCardFree = NetCheckProvider.getNetCheckContext().getSimCardFree();
        sb.append("SimCardFree: ").append(simCardFree).append(NEW_LINE);
        if (NetCheckProvider.getNetCheckContext().isNqeEnabled()) {
            sb.append("NQE: ").append(HttpManager.getNetworkQuality()).append(NEW_LINE);
        }
        return sb.toString();
    }

    /**
     * Starts at code 101 and emits only the Connected line when there is no connection. When
     * connected it switches to 0 and adds the Wi-Fi, SIM, APN, proxy, stack and client IP lines,
     * so a connected result never carries a non-zero code.
     */
    public static NetCheckResult buildConnectionInfo() {
        StringBuilder sb = new StringBuilder();
        boolean isNetworkConnected = ConnectManager.isNetworkConnected(NetCheckProvider.getAppContext());
        sb.append("Connected: ").append(isNetworkConnected).append(SEPARATOR)
                .append(ConnectManager.getNetworkInfo(NetCheckProvider.getAppContext())).append(NEW_LINE);
        int errorCode = 101;

        if (isNetworkConnected) {
            ConnectManager connectManager = new ConnectManager(NetCheckProvider.getAppContext());
            errorCode = 0;

            // BSSID and SSID are reported only while Wi-Fi is the active network.
            boolean isWifiActive = ConnectManager.isWifi(NetCheckProvider.getAppContext());
            if (isWifiActive) {
                sb.append("WIFI: ").append(connectManager.getWifiBSSID()).append(SEPARATOR)
                        .append(connectManager.getWifiSSID()).append(NEW_LINE);
            }

            sb.append("SIM: ").append(connectManager.getSimOperatorName()).append(SEPARATOR)
                    .append(connectManager.getSimOperatorCode()).append(NEW_LINE);
            sb.append("APN: ").append(connectManager.getApn()).append(NEW_LINE);

            sb.append("PROXY: ").append(Proxy.getDefaultHost()).append(SEPARATOR)
                    .append(Proxy.getDefaultPort()).append(NEW_LINE);

            // The stack type is refreshed before the static stackType is read. 1, 2 and 3 map to
            // IPv4, IPv6 and dual stack, and any other value prints "null".
            DnsUtil.initNetworkStackType();
            sb.append("Stack Type: ");
            if (DnsUtil.stackType == 1) {
                sb.append("IPv4 Stack");
            } else if (DnsUtil.stackType == 2) {
                sb.append("IPv6 Stack");
            } else if (DnsUtil.stackType == 3) {
                sb.append("IPv4/IPv6 Dual Stack");
            } else {
                sb.append(NULL_TEXT);
            }
            sb.append(NEW_LINE);

            // Fully qualified because the imported HttpManager is the other class of that name in
            // the network package.
            sb.append("ClientIP: ").append(com.baidu.searchbox.http.HttpManager.getClientIP()).append(NEW_LINE);
        }

        return new NetCheckResult(sb.toString(), errorCode);
    }

    /**
     * Reads the global setting with a default of 0, so a missing setting counts as off and only
     * the value 1 counts as on.
     */
    public static boolean isAirplaneModeOn() {
        return Settings.System.getInt(NetCheckProvider.getAppContext().getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }

    /**
     * Codes: DNS failing alone gives 300, ping failing alone gives 301, and both failing gives
     * 302. With both failing, resultCode goes 300, then 301, then is overwritten by 302. When both
     * pass it stays 0.
     */
    public static NetCheckResult checkShortLink(String shortLink) {
        boolean isPingSuccess = false;
        boolean isDnsSuccess = false;
        String resultDetail;
        int resultCode = 0;

        try {
            // Returns JSON text whose error-code fields are compared below; the raw JSON also
            // becomes the detail text.
            resultDetail = NetCheckLogic.updateShortLinkInfo(0, true, 3, 30000L, false, shortLink);
            JSONObject jsonObject = new JSONObject(resultDetail);

            String dnsCode = jsonObject.optString("dnsErrorCode");
            String pingCode = jsonObject.optString("pingErrorCode");

            // optString yields "" for an absent key, so a missing code field counts as a failure,
            // just like a non-"0" value.
            String HTTPCODE_SUCCESS = "0";

            if (TextUtils.equals(dnsCode, HTTPCODE_SUCCESS)) {
                isDnsSuccess = true;
            } else {
                resultCode = 300;
            }

            if (TextUtils.equals(pingCode, HTTPCODE_SUCCESS)) {
                isPingSuccess = true;
            } else {
                resultCode = 301;
            }

            if (!isPingSuccess && !isDnsSuccess) {
                resultCode = 302;
            }

        } catch (JSONException e) {
            resultDetail = e.toString();
        } catch (UnsatisfiedLinkError e) {
            // Thrown when the native library behind the probe cannot be linked; this case is
            // reported as 303.
            resultDetail = "libSdt.so load fail.";
            resultCode = 303;
        }

        return new NetCheckResult(resultDetail, resultCode);
    }

    /**
     * Code stays 200 with "null" detail for an empty host. It also stays 200 when the lookup
     * returns no IPs, with the detail then holding the exception text if one is thrown. Only a
     * non-empty IP list gives code 0, with the list's toString as the detail.
     */
    public static NetCheckResult checkHttpDns(String httpDnsHost) {
        String resultDetail = NULL_TEXT;
        int resultCode = 200;

        if (!TextUtils.isEmpty(httpDnsHost)) {
            try {
                DnsHelper dnsHelper = NetCheckProvider.getNetCheckContext().getDnsHelper();
                // Falls back to a new helper configured for HTTP DNS when the context supplies
                // none.
                if (dnsHelper == null) {
                    dnsHelper = new DnsHelper(NetCheckProvider.getAppContext(), true);
                    dnsHelper.setHttpDnsState(true, null, true, true);
                }

                DnsParseResult dnsParseResult = dnsHelper.getParseResultForceHttp(httpDnsHost);
                if (!dnsParseResult.getIpList().isEmpty()) {
                    resultCode = 0;
                    resultDetail = dnsParseResult.getIpList().toString();
                }

            } catch (Exception e) {
                resultDetail = e.toString();
            }
        }

        return new NetCheckResult(resultDetail, resultCode);
    }

    /**
     * Runs one fetch per MTU config entry in parallel and waits for all of them. An empty config
     * gives a latch count of 0, so await returns at once and the result is empty text with code 0.
     */
    public static NetCheckResult checkMtuUrls() {
        StringBuilder sb = new StringBuilder();
        final Map<String, String> mtuConfig = NetCheckConfig.getMtuConfig();
        int errorCode = 0;
        final CountDownLatch mtuLatch = new CountDownLatch(mtuConfig.size());
        final Map<String, NetCheckResult> mtuResults = Collections.synchronizedMap(new HashMap<String, NetCheckResult>());
        Executor exec = ElasticTaskExecutor.getExecutor("mtu_check", 3);
        for (Map.Entry<String, String> entry : mtuConfig.entrySet()) {
            // A fresh random query value keeps each request URL distinct, e.g. value "x?" with
            // random 12345 becomes "x?v=12345".
            final int random = (int) (Math.random() * Integer.MAX_VALUE);
            final String key = entry.getKey();
            final String url = entry.getValue() + "v=" + random;
            exec.execute(new Runnable() {
                @Override
                public void run() {
                    NetCheckResult result = fetchUrl(url, false, NetCheckConstants.FETCH_TIMEOUT,
                            NetCheckConstants.FETCH_TIMEOUT);
                    // The result is stored before countDown, so every stored result is in the map
                    // by the time await returns.
                    mtuResults.put(key, result);
                    mtuLatch.countDown();
                }
            });
        }
        try {
            mtuLatch.await();
        } catch (InterruptedException e) {
            // On interrupt, any results already gathered are dropped and 700 is returned with the
            // exception text.
            return new NetCheckResult(e.toString(), 700);
        }

        // Every task has finished here, so the map is no longer written while it is iterated. Line
        // order follows HashMap order, not config order.
        for (Map.Entry<String, NetCheckResult> entry : mtuResults.entrySet()) {
            String key = entry.getKey();
            NetCheckResult netCheckResult = entry.getValue();
            if (netCheckResult != null) {
                sb.append(key).append(SEPARATOR).append(netCheckResult.isFailed() ? "Fail" : "Success")
                        .append(NEW_LINE);
                // Any single failure sets 700, and later entries still get their own report lines.
                if (netCheckResult.isFailed() && errorCode == 0)
                    errorCode = 700;
            }
        }

        return new NetCheckResult(sb.toString(), errorCode);
    }

    /**
     * Same latch-and-executor pattern as checkMtuUrls, over the multiple-IP config, using 600 for
     * interruption or any failed fetch.
     */
    public static NetCheckResult checkMultipleIpUrls() {
        StringBuilder resultDetail = new StringBuilder();

        final Map<String, String> multipleIpConfig = NetCheckConfig.getMultipleIpConfig();
        final Map<String, NetCheckResult> multiIpResults = Collections.synchronizedMap(new HashMap<String, NetCheckResult>());
        final CountDownLatch multiIpJsonLatch = new CountDownLatch(multipleIpConfig.size());
        Executor exec = ElasticTaskExecutor.getExecutor("multiple_ip_check", 3);
        for (Map.Entry<String, String> entry : multipleIpConfig.entrySet()) {
            final int random = (int) (Math.random() * Integer.MAX_VALUE);
            final String key = entry.getKey();
            final String url = entry.getValue() + "v=" + random;
            exec.execute(new Runnable() {
                @Override
                public void run() {
                    NetCheckResult result = fetchUrl(url, false, NetCheckConstants.FETCH_TIMEOUT,
                            NetCheckConstants.FETCH_TIMEOUT);
                    multiIpResults.put(key, result);
                    multiIpJsonLatch.countDown();
                }
            });
        }
        try {
            multiIpJsonLatch.await();
        } catch (InterruptedException e) {
            return new NetCheckResult(e.toString(), 600);
        }

        int errorCode = 0;
        // Runs only after await, so every task has already written its result.
        for (String key : multiIpResults.keySet()) {
            final NetCheckResult netCheckResult = multiIpResults.get(key);
            if (netCheckResult != null) {
                resultDetail.append(key).append(SEPARATOR).append(netCheckResult.isFailed() ? "Fail" : "Success")
                        .append(NEW_LINE);
                if (netCheckResult.isFailed() && errorCode == 0)
                    errorCode = 600;
            }
        }

        return new NetCheckResult(resultDetail.toString(), errorCode);
    }

    /**
     * Starts at 500 and drops to 0 only when a response arrives with a status below 400. For
     * example, 302 passes, while 404 or an exception leaves 500. An empty URL returns empty text
     * with 500 and sends no request.
     */
    public static NetCheckResult fetchUrl(String url, boolean executePost, int connTimeout, int readTimeout) {
        StringBuilder sb = new StringBuilder();
        int resultCode = 500;

        if (!TextUtils.isEmpty(url)) {
            Response response = null;
            try {
                sb.append(executePost ? "POST " : "GET ").append(url).append(NEW_LINE);
                // Fully qualified to pick the http package's HttpManager over the imported one.
                HttpRequest httpRequest = (executePost ?
                        com.baidu.searchbox.http.HttpManager.getDefault(NetCheckProvider.getAppContext()).postRequest() :
                        com.baidu.searchbox.http.HttpManager.getDefault(NetCheckProvider.getAppContext()).getRequest())
                        .url(url).connectionTimeout(connTimeout).readTimeout(readTimeout)
                        .enableStat(true).build();

                response = httpRequest.executeSync();
                sb.append("Response: ").append(response.code()).append(NEW_LINE);

                sb.append(response.headers());
                // The stats JSON is available because the request was built with enableStat(true).
                sb.append(httpRequest.getRequestNetStat().toUBCJson().toString());
                if (response.code() < 400) {
                    resultCode = 0;
                }
            } catch (IOException e) {
                sb.append("Exception: ").append(e.toString()).append(NEW_LINE);
            } catch (RuntimeException e) {
                sb.append("RuntimeException: ").append(e.toString()).append(NEW_LINE);
            } finally {
                // The finally block closes any response even after an exception. It then ends the
                // entry with a blank line so that several fetches stay apart in combined output.
                if (response != null) {
                    response.close();
                }
                sb.append(NEW_LINE);
            }
        }

        return new NetCheckResult(sb.toString(), resultCode);
    }


}
