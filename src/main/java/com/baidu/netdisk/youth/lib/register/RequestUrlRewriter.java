/*
 * Rewrites a NetworkRequest's URL before it is sent: it may insert a youth path after the host,
 * appends query parameters, and may sign the result. For GET requests the request's own
 * RequestParams are reused, and when common parameters are required, client, device and time
 * fields are added to that same object. The passed request is changed through setUrl and returned,
 * and a SecurityException raised on the way is rethrown as a JSONException.
 */
package com.baidu.netdisk.youth.lib.register;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.security.SecurityKeys;
import com.baidu.netdisk.security.URLHandler;
import com.baidu.netdisk.statistics.StatisticsReporter;
import com.baidu.netdisk.utils.TimeUtils2;

import org.json.JSONException;

public class RequestUrlRewriter {
    private static final String TAG = "HttpsUrlConnectionInit";

    public static NetworkRequest prepareRequest(NetworkRequest request, boolean handleSignRequired)
            throws JSONException {
        try {
            Context context = AppContext.INSTANCE.getContext();
            String url = request.getUrl();
            // The rewrite needs both checks to pass. The contains test stops a URL that already
            // has the youth segment from gaining it twice. String.replace changes every occurrence
            // of the host prefix, not just the first.
            if (UrlUtils.isNetdiskUrl(url) && PackageChecks.isYouthApp(context)) {
                if (!url.contains("//pan.baidu.com/youth")) {
                    url = url.replace("//pan.baidu.com", "//pan.baidu.com/youth");
                }
            }

            RequestParams paramsList = null;
            // Only GET requests add their own parameters to the URL. For other methods paramsList
            // stays null, so unless common parameters are required, the URL is stored with just
            // the youth rewrite.
            if ("GET".equals(request.getMethod())) {
                paramsList = request.getRequestParams();
            }
            if (paramsList != null || request.isCommonParamsRequired()) {
                if (paramsList == null) {
                    paramsList = new RequestParams();
                }
                String bduss = request.getBduss();
                if (request.isCommonParamsRequired()) {
                    paramsList.add("devuid", AppInfo.DEVICE_ID);
                    paramsList.add("clienttype", RequestCommonParams.getClientType());
                    paramsList.add("channel", RequestCommonParams.getChannel());
                    paramsList.add("first_setup_channel", RequestCommonParams.getFirstSetupChannel());

                    paramsList.add("version", AppInfo.VERSION_NAME);
                    paramsList.add("logid", RequestCommonParams.getLogId());
                    paramsList.add("vip", RequestCommonParams.getVip());

                    if (AppInfo.FIRST_LAUNCH_TIME > 0L) {
                        paramsList.add("firstlaunchtime", String.valueOf(AppInfo.FIRST_LAUNCH_TIME));
                    }

                    // This check runs on the URL before the query is appended, so a time already
                    // in the original URL stops another one from being added.
                    if (!url.contains("&time=") && !url.contains("?time=")) {
                        paramsList.add("time", String.valueOf(TimeUtils2.getTime()));
                    }

                    // With no Context, the cuid, device and ID fields are skipped, but apn_id
                    // below is still added.
                    if (context != null) {
                        paramsList.add("cuid", CommonParam.getCUID(context));
                        IpAddressUtils.addDeviceParams(context, paramsList);
                        paramsList.add("c3_aid", AppInfo.ANDROID_ID);
                        paramsList.add("c3_oaid", AppInfo.OAID);
                    }

                    paramsList.add("apn_id", IpAddressUtils.getApnId());
                }

                // Example: a URL with no '?' gets '?', one ending in '?' gets nothing, and one
                // like 'x?a=1' gets '&', so the parameters follow as further pairs.
                if (!url.contains("?")) {
                    url = url + "?";
                } else if (!url.endsWith("?")) {
                    url = url + "&";
                }

                url = url + paramsList.toString();

                String uid = request.getUid();
                // Signing is chosen only when the caller did not set handleSignRequired and common
                // parameters were required. Otherwise the unsigned URL is stored.
                if (!handleSignRequired && request.isCommonParamsRequired() && (!TextUtils.isEmpty(uid)) //uid和bduss都非空，表示已登录
                        && (!TextUtils.isEmpty(bduss))) {
                    // A missing SK is only reported, with the URL as a counter key, and signing
                    // still goes ahead.
                    if (TextUtils.isEmpty(SecurityKeys.getSK())) {
                        StatisticsReporter.reportEvent("netdisk_request_no_sk");
                        StatisticsReporter.updateCount("netdisk_request_no_sk_api", true, url);
                    }
                    URLHandler handler = new URLHandler();
                    String urlSigned = handler.handlerURL(context, url, bduss, uid);
                    request.setUrl(urlSigned);
                } else {
                    request.setUrl(url);
                }
            } else {
                request.setUrl(url);
            }
            return request;
        } catch (SecurityException e) {
            throw new JSONException("SecurityException");
        }
    }
}
