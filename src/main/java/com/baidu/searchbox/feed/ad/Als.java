/*
 * Builds ad log and tracking requests and posts them asynchronously through HttpClient as
 * URL-encoded form bodies of key=value pairs joined by '&'. The clog and elog senders all start
 * from the shared static baseParams prefix, which is built lazily from IAdRuntime device data on
 * first use, and then append net_type and their own fields. AlsBuilder collects fields into a
 * JSONObject; sendLog, sendAll and the log* helpers pass it to dispatchLog, whose callback runs
 * doSendLog to encode the JSON into one "ad" parameter. reportStayTime keeps a running total per
 * key in a static map before posting it. The enums supply the string or numeric codes written into
 * these fields.
 */
package com.baidu.searchbox.feed.ad;

import android.text.TextUtils;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.android.util.io.StreamUtils;
import com.baidu.searchbox.feed.ad.model.FeedAdModel;
import com.baidu.searchbox.novel.network.HttpClient;
import com.baidu.searchbox.novel.network.callback.ResponseCallback;
import com.baidu.searchbox.novel.network.core.HttpResponse;
import com.baidu.searchbox.novel.network.core.ResponseBody2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class Als {

    private static final String TAG = "Als";

    public static final String CUID = "cuid";
    public static final String MODEL = "model";
    public static final String CLIENT_TYPE = "_client_type";
    public static final String OS_VERSION = "_os_version";
    public static final String NET_TYPE_KEY = "net_type";
    public static final String OS_TYPE = "_os_type";
    public static final String CLIENT_VERSION_KEY ="_client_version";


    public static String URL = "https://als.example/clog/clog";

    /**
     * doSendLog posts here when rt.isOnline() is true and to TEST_CLOG_URL otherwise; reportCustom
     * and reportEvent always use PROD_ELOG_URL, and go always uses CLOSE_URL.
     */
    public static final String PROD_CLOG_URL = "https://als.example/clog/clog";
    public static final String TEST_CLOG_URL = "https://alstest.example/clog/clog";
    public static final String PROD_ELOG_URL = "https://als.example/elog/plog";
    public static final String CLOSE_URL = "https://afd.example/afd/close";
    public static final String PRODUCT_ID_KEY = "productId";
    /**
     * Written as the first pair of baseParams, so every clog and elog body begins with
     * productId=8.
     */
    public static final String PRODUCT_ID_VALUE = "8";

    public static final String CLIENT_TYPE_VALUE = "2";
    /**
     * Matches how bodies are assembled: pairs are joined with PARAM_SEPARATOR and
     * KEY_VALUE_SEPARATOR by appendParam.
     */
    public static final String MEDIA_TYPE = "application/x-www-form-urlencoded";
    /**
     * Compared with the HTTP status code in the elog result handlers; the JSON error_code is only
     * checked when the status equals this value.
     */
    public static final int SUCCESS = 200;
    public static final String START_TIMESTAMP = "1462853203791";

    public static final char PARAM_SEPARATOR = '&';
    public static final char KEY_VALUE_SEPARATOR = '=';

    /**
     * Cached prefix shared by doSendLog, reportCustom and reportEvent. It is built by
     * buildBaseParams only while it is empty, so runtime values read then (OS version, client
     * version, model, cuid) stay fixed until the process ends.
     */
    private static String baseParams;
    public static String extraQuery = "";

    // =========================
    // 附加参数名及其值
    // =========================
    public static final String LOG_F11_KEY = "f11";
    public static final String LOG_F12_KEY = "f12";
    public static final String LOG_F13_KEY = "f13";
    public static final String VALUE_FOUR = "4";

    // ===== 日志里带的额外字段
    public static final String SBOX_EXTRA_PARAM_KEY = "sbox_extra_param";
    public static final String FRESH_TYPE_KEY = "da_freshType";
    public static final String LOCATE_KEY = "da_locate";
    public static final String EXTRA_PARAM_KEY = "extra_param";
    public static final String MENU1_KEY = "da_menu1";

    // =========================
    // 启动类型( cold/warm)
    // =========================
    public static final String BOOT_TYPE_KEY = "boot_type";
    public static final String BOOT_TYPE_COLD = "0";
    public static final String BOOT_TYPE_WARM = "1";

    public static final String FLAG_OFF = "0";
    public static final String FLAG_ON = "1";
    public static final String FLAG_TWO = "2";

    public static final String ADLOG_TAG = "adlog";
    public static final String LOG_ENABLED_FLAG = FLAG_ON;

    // 类型
    public static final String C_TYPE_KEY = "c_type";
    /**
     * Sent as c_type by reportCustom and reportEvent.
     */
    public static final String C_TYPE_EVERY = "every";

    public static final String C_ID_KEY = "c_id";
    /**
     * reportEvent always sends this value as c_id; reportCustom takes its c_id from the caller
     * instead.
     */
    public static final String C_ID_1006 = "1006";
    public static final String C_ID_1030 = "1030";
    public static final String C_ID_1031 = "1031";

    // 日志各字段 key
    public static final String LOG_ITEM_TYPE_KEY = "f1";
    public static final String LOG_CONTENT_KEY = "f2";
    public static final String LOG_F3_KEY = "f3";
    public static final String LOG_F4_KEY = "f4";
    public static final String LOG_F5_KEY = "f5";
    public static final String LOG_F6_KEY = "f6";
    public static final String LOG_F7_KEY = "f7";
    public static final String LOG_F8_KEY = "f8";
    public static final String LOG_F9_KEY = "f9";
    public static final String LOG_F10_KEY = "f10";
    public static final String LOG_F15_KEY = "f15";
    public static final String LOG_F16_KEY = "f16";
    public static final String LOG_F17_KEY = "f17";
    public static final String LOG_F18_KEY = "f18";
    public static final String LOG_F19_KEY = "f19";
    public static final String LOG_F20_KEY = "f20";
    public static final String LOG_F21_KEY = "f21";
    public static final String LOG_F22_KEY = "f22";

    /**
     * Running stay time per key, created on the first reportStayTime call. No shown code removes
     * entries, so totals grow for the life of the process.
     */
    private static HashMap<String, Long> stayTimeMap;

    /**
     * Does not send on the calling path directly. It builds an rx Observable chain whose Action1
     * callback calls doSendLog with the captured builder, so the rules in doSendLog decide whether
     * anything is sent.
     */
    public static void dispatchLog(final AlsBuilder logBuilder) {
        Observable.just("")
                .a(rx.___.____2.fXq())
                .e(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        doSendLog(logBuilder);
                    }
                });
    }

    /**
     * Returns silently without a request if logging is disabled in config, if URL encoding fails,
     * or if the device is offline. No retry or queue exists, so a dropped log is lost.
     */
    private static void doSendLog(final AlsBuilder logBuilder) {
        if (!AdServiceLocator.getConfig().isLogEnabled()) {
            return;
        }

        IAdRuntime rt = AdServiceLocator.getRuntime();
        // The prefix is built here on first use, so the runtime must already be available from
        // AdServiceLocator by the time the first log is sent.
        if (TextUtils.isEmpty(baseParams)) {
            buildBaseParams(rt);
        }

        // A new StringBuilder is seeded with a copy of the prefix, so appending per-request fields
        // never changes the cached baseParams.
        StringBuilder sb = new StringBuilder(baseParams);
        // net_type is read on every send rather than cached with baseParams, because the
        // connection type can change between requests.
        appendParam(sb, NET_TYPE_KEY, String.valueOf(rt.getNetType()));

        // If encoding throws, the whole log is dropped, not sent without the ad field.
        try {
            // JSON 内容需要进行 URL 编码
            appendParam(sb, "ad", URLEncoder.encode(logBuilder.params.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            return;
        }

        String body = sb.toString();

        // Connectivity is checked only after the body is built, so an offline call still pays the
        // cost of building and encoding the body.
        if (!NetWorkUtils.isNetworkConnected(rt.context())) {
            return;
        }

        // Example: with rt.isOnline() false, the same body is posted to TEST_CLOG_URL instead of
        // the production clog endpoint.
        HttpClient.getInstance(rt.context())
                .postFormRequest()
                .url(rt.isOnline() ? PROD_CLOG_URL : TEST_CLOG_URL)
                .mediaType(MEDIA_TYPE)
                .content(body)
                .build().executeAsync(new ResponseCallback<LogResponse>() {
            @Override
            public LogResponse parseResponse(HttpResponse response, int statusCode) throws Exception {
                // A null response, null body or empty text yields a null LogResponse. A non-JSON
                // body makes new JSONObject throw, and the exception leaves parseResponse. A
                // missing error_code key becomes "" through optString.
                LogResponse logResponse = null;
                ResponseBody2 body = response == null ? null : response.body();
                String responseStr = body == null ? null : body.string();
                if (!TextUtils.isEmpty(responseStr)) {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    logResponse = new LogResponse();
                    logResponse.errorCode = jsonObject.optString(LogResponse.ERROR_CODE);
                }
                return logResponse;
            }

            @Override
            public void onSuccess(LogResponse response, int statusCode) {
                handleResult(response, statusCode);
            }

            @Override
            public void onFail(Exception e) {

            }

            public void handleResult(LogResponse response, int statusCode) {

            }
        });
    }

    /**
     * Posts ci (the runtime cuid), ext and cr to CLOSE_URL. Unlike the clog and elog paths, it
     * adds no baseParams or net_type, skips the connectivity check, and appends ext and cr without
     * URL encoding.
     */
    public static void go(String ext, String cr) {
        IAdRuntime rt = AdServiceLocator.getRuntime();
        StringBuilder sb = new StringBuilder();
        appendParam(sb, "ci", rt.getCuid());
        appendParam(sb, "ext", ext);
        appendParam(sb, "cr", cr);

        HttpClient.getInstance(rt.context())
                .postFormRequest()
                .url(CLOSE_URL)
                .mediaType(MEDIA_TYPE)
                .content(sb.toString())
                .build()
                .executeAsync(new ResponseCallback<LogResponse>() {
                    @Override
                    public LogResponse parseResponse(HttpResponse response, int statusCode)
                            throws Exception {
                        LogResponse logResponse = null;
                        ResponseBody2 body = response == null ? null : response.body();
                        String responseStr = body == null ? null : body.string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            logResponse = new LogResponse();
                            logResponse.errorCode = jsonObject.optString(LogResponse.ERROR_CODE);
                        }
                        return logResponse;
                    }

                    @Override
                    public void onSuccess(LogResponse response, int statusCode) {
                        handleResult(response, statusCode);
                    }

                    @Override
                    public void onFail(Exception e) {

                    }

                    public void handleResult(LogResponse response, int statusCode) {

                    }
                });
    }


    /**
     * Does nothing for an empty string or for a URL that HttpUrlParser.parse cannot parse.
     * Otherwise it builds a request from HttpClient's getRequest builder, with the runtime request
     * config and the NovelStatistics User-Agent header, and sends it only when the network is
     * connected.
     */
    public static void postToUrl(String _url) {
        if (!TextUtils.isEmpty(_url) && com.baidu.searchbox.novel.network.core.HttpUrlParser.parse(_url) != null) {
            IAdRuntime rt = AdServiceLocator.getRuntime();
            
            com.baidu.searchbox.novel.network.request.HttpRequest2.RequestBuilder requestBuilder = HttpClient.getInstance(rt.context()).getRequest();
            // createRequestConfig(true, false) is applied before the URL is set, so it governs
            // this request; reportStayTime passes the same arguments.
            requestBuilder.setRequestConfig(rt.createRequestConfig(true, false));
            requestBuilder.url(_url)
                    .addHeader("User-Agent", NovelStatistics.getUserAgent())
                    .build();
            com.baidu.searchbox.novel.network.request.HttpRequest2 request = requestBuilder.build();

            if (NetWorkUtils.isNetworkConnected(rt.context())) {
                 request.executeAsync(new ResponseCallback<HttpResponse>() {
                    @Override
                    public HttpResponse parseResponse(HttpResponse response, int statusCode) throws Exception {
                        return response;
                    }

                    @Override
                    public void onSuccess(HttpResponse response, int statusCode) {
                        onResult(response, statusCode);
                    }

                    @Override
                    public void onFail(Exception e) {

                    }

                    public void onResult(HttpResponse response, int statusCode) {

                    }
                });
            }
        }
    }

    /**
     * Checks connectivity first, before touching the runtime. The body is the baseParams prefix
     * plus net_type, c_id=cId and c_type=every, followed by the caller's jsonStr appended
     * unchanged.
     */
    public static void reportCustom(String cId, String jsonStr) {
        if (!NetWorkUtils.isNetworkConnected()) {
            return;
        }
        IAdRuntime rt = AdServiceLocator.getRuntime();

        if (TextUtils.isEmpty(baseParams)) {
            buildBaseParams(rt);
        }

        StringBuilder sb = new StringBuilder(baseParams);

        appendParam(sb, NET_TYPE_KEY, String.valueOf(rt.getNetType()));
        appendParam(sb, C_ID_KEY, cId);
        appendParam(sb, C_TYPE_KEY, C_TYPE_EVERY);

        // Adds a joining '&' only when jsonStr lacks one. Example: "a=1&b=2" gives
        // "...&c_type=every&a=1&b=2", and "&a=1" is appended as is. An empty jsonStr leaves a
        // trailing '&', and a null jsonStr throws NullPointerException here.
        if (!jsonStr.startsWith(String.valueOf(PARAM_SEPARATOR))) {
            sb.append(PARAM_SEPARATOR);
        }
        sb.append(jsonStr);

        String body = sb.toString();

        HttpClient.getInstance(rt.context())
        .postFormRequest()
        .url(PROD_ELOG_URL)
        .mediaType(MEDIA_TYPE)
        .content(body)
        .build()
        .executeAsync(new ResponseCallback<LogResponse>() {
            @Override
            public LogResponse parseResponse(HttpResponse response, int statusCode)
                    throws Exception {
                if (response != null && response.body() != null) {
                    // Reads the body through StreamUtils.streamToString on the byte stream rather
                    // than body.string(). The parsing after that matches doSendLog: empty text
                    // gives null, and a JSON object gives an errorCode.
                    String responseStr = StreamUtils.streamToString(response.body().byteStream());
                    if (!TextUtils.isEmpty(responseStr)) {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        LogResponse response1 = new LogResponse();
                        response1.errorCode = jsonObject.optString(LogResponse.ERROR_CODE);
                        return response1;
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(LogResponse response, int statusCode) {
                handleResult(response, statusCode);
            }

            @Override
            public void onFail(Exception e) {

            }

            public void handleResult(LogResponse response, int statusCode) {
                if (statusCode == SUCCESS && response != null) {
                    boolean success = TextUtils.equals(response.errorCode, LogResponse.SUCCESS_CODE);
                }
            }
        });
    }

    /**
     * 上报事件日志
     */
    public static void reportEvent(LogType logType, String ci, String ext, String cmu, String ada, String extra) {
        // Drops the event silently when offline. A null logType throws NullPointerException when
        // its type is read further down.
        if (!NetWorkUtils.isNetworkConnected()) {
            return;
        }

        IAdRuntime rt = AdServiceLocator.getRuntime();
        if (TextUtils.isEmpty(baseParams)) {
            buildBaseParams(rt);
        }

        StringBuilder sb = new StringBuilder(baseParams);
        appendParam(sb, NET_TYPE_KEY, String.valueOf(rt.getNetType()));

        appendParam(sb, C_ID_KEY, C_ID_1030);
        appendParam(sb, C_TYPE_KEY, C_TYPE_EVERY);

        appendParam(sb, LOG_ITEM_TYPE_KEY, logType.type);;
        appendParam(sb, LOG_CONTENT_KEY, ci);
        // Only ext is URL-encoded, with null or empty mapped to ""; ci, cmu, ada and extra go in
        // raw. If encoding throws, appendParam is never reached, so f3 is left out of the body
        // entirely instead of being sent empty.
        try {
            appendParam(sb, LOG_F3_KEY, TextUtils.isEmpty(ext) ? "" : URLEncoder.encode(ext, "utf-8")
            );
        } catch (UnsupportedEncodingException e) {
        }
        appendParam(sb, LOG_F4_KEY, cmu);
        appendParam(sb, LOG_F5_KEY, ada);
        // A null extra is appended as the literal text "null", because StringBuilder.append writes
        // null strings that way.
        appendParam(sb, EXTRA_PARAM_KEY, extra);

        String body = sb.toString();

        HttpClient.getInstance(rt.context())
                .postFormRequest()
                .url(PROD_ELOG_URL)
                .mediaType(MEDIA_TYPE)
                .content(body)
                .build()
                .executeAsync(new ResponseCallback<LogResponse>() {
                    @Override
                    public LogResponse parseResponse(HttpResponse response, int statusCode)
                            throws Exception {
                        if (response != null && response.body() != null) {
                            String responseStr = StreamUtils.streamToString(response.body().byteStream());
                            if (!TextUtils.isEmpty(responseStr)) {
                                JSONObject jsonObject = new JSONObject(responseStr);
                                LogResponse response1 = new LogResponse();
                                response1.errorCode = jsonObject.optString(LogResponse.ERROR_CODE);
                                return response1;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(LogResponse response, int statusCode) {
                        handleResult(response, statusCode);
                    }

                    @Override
                    public void onFail(Exception e) {

                    }

                    public void handleResult(LogResponse response, int statusCode) {
                        if (statusCode == SUCCESS && response != null) {
                            boolean success = TextUtils.equals(response.errorCode, LogResponse.SUCCESS_CODE);
                        }
                    }
                });
    }


    /**
     * Adds staytime to the stored total for key and posts st, et, the new total and dur to the
     * given URL. No baseParams or net_type is included.
     */
    public static void reportStayTime(String key, String url, int st, int et, long staytime, int dur) {
        if (stayTimeMap == null) {
            stayTimeMap = new HashMap<>();
        }

        // 按 key 累计停留时长
        Long lastTime = stayTimeMap.get(key) == null ? 0 : stayTimeMap.get(key);
        // Example: the first call for key "a" with staytime 100 stores and sends 100; a later call
        // with 50 stores and sends 150. This happens before the URL check, so a call with an
        // invalid URL still adds to the total.
        staytime += lastTime;
        stayTimeMap.put(key,staytime);

        if (TextUtils.isEmpty(url) || com.baidu.searchbox.novel.network.core.HttpUrlParser.parse(url) == null) {
            return;
        }

        IAdRuntime rt = AdServiceLocator.getRuntime();

        StringBuilder sb = new StringBuilder();

        // The int and long arguments are written with String.valueOf, so they need no URL
        // encoding.
        appendParam(sb,"st",String.valueOf(st));
        appendParam(sb,"et",String.valueOf(et));
        appendParam(sb,"staytime",String.valueOf(staytime));
        appendParam(sb,"dur",String.valueOf(dur));

        com.baidu.searchbox.novel.network.request.FloatLayoutPanel.Builder builder = HttpClient.getInstance(rt.context()).postFormRequest();
        builder.setRequestConfig(rt.createRequestConfig(true, false));
        builder.url(url)
        .mediaType(MEDIA_TYPE)
        .content(sb.toString());

        // As in postToUrl, the request is built before the connectivity check, and nothing is sent
        // when offline, although the total has already been updated.
        if (NetWorkUtils.isNetworkConnected(rt.context())) {
            builder.build().executeAsync(new ResponseCallback<HttpResponse>() {
                @Override
                public HttpResponse parseResponse(HttpResponse response, int statusCode) throws Exception {
                    return response;
                }

                @Override
                public void onSuccess(HttpResponse response, int statusCode) {
                    onResult(response, statusCode);
                }

                @Override
                public void onFail(Exception e) {

                }

                public void onResult(HttpResponse response, int statusCode) {

                }
            });
        }
    }


    /**
     * Adds '&' only when the builder already holds text, so the first pair has no leading
     * separator. Values are not URL-encoded, so any '&' or '=' inside them splits the pair. A null
     * value becomes the text "null". Returns the same builder.
     */
    private static StringBuilder appendParam(
            final StringBuilder builder,
            final String key,
            final String value
    ) {
        if (builder.length() > 0) {
            builder.append(PARAM_SEPARATOR);
        }
        builder.append(key);
        builder.append(KEY_VALUE_SEPARATOR);
        builder.append(value);
        return builder;
    }

    /**
     * Starts from "productId=8" so that every later appendParam call adds its '&'. Example result:
     * productId=8&_client_type=2&_os_type=2&_os_version=…&_client_version=…&model=…&cuid=…, with
     * the runtime values in place of the dots.
     */
    private static void buildBaseParams(IAdRuntime rt) {
        StringBuilder sb = new StringBuilder(PRODUCT_ID_KEY + KEY_VALUE_SEPARATOR + PRODUCT_ID_VALUE);
        appendParam(sb, CLIENT_TYPE, CLIENT_TYPE_VALUE);
        appendParam(sb, OS_TYPE, "2");
        appendParam(sb, OS_VERSION, rt.getOsVersion());
        appendParam(sb, CLIENT_VERSION_KEY,rt.getClientVersion());
        appendParam(sb, MODEL, rt.getModel());
        appendParam(sb, CUID, rt.getCuid());
        baseParams = sb.toString();
    }

    public static void sendLog(final AlsBuilder builder) {
        dispatchLog(builder);
    }

    /**
     * Each builder is dispatched on its own, so n builders make n separate posts. An empty list
     * sends nothing, and a null list throws NullPointerException.
     */
    public static void sendAll(List<AlsBuilder> list) {
        for (AlsBuilder builder : list) {
            dispatchLog(builder);
        }
    }

    /**
     * Records a discarded ad as type DISCARD with da_ext1 "10", the reason in da_ext2 and the
     * strategy id in da_ext3. setLocateInfo adds the model's locate, fresh type and extra params.
     */
    public static void logAbandon(String pageName, String reason, FeedAdModel model, int strategyId) {
        AlsBuilder builder = new AlsBuilder();
        builder.setPageName(pageName);
        builder.setType(LogType.DISCARD);
        builder.setExt1("10");
        builder.setExt2(reason);
        builder.setExt3(String.valueOf(strategyId));
        builder.setLocateInfo(model);
        sendLog(builder);

    }

    /**
     * Same DISCARD fields as logAbandon, but the page comes from the Page enum and novel_keyword
     * goes to extra_param in place of any model data.
     */
    public static void logPageAbandon(Page page, String reason, String novel_keyword, int strategyId) {
        AlsBuilder builder = new AlsBuilder();
        builder.setPage(page);
        builder.setType(LogType.DISCARD);
        builder.setExt1("10");
        builder.setExt2(reason);
        builder.setExt3(String.valueOf(strategyId));
        builder.setExtraParam(novel_keyword);;
        sendLog(builder);
    }

    /**
     * Also logs as DISCARD, with the caller's type in da_ext1. url and extraParam are written only
     * when non-empty, so empty values leave da_ext2 and da_ext3 out of the JSON instead of sending
     * "".
     */
    public static void logLocate(String pageName, FeedAdModel adLandingPageData,
                                 String type, String url, String extraParam) {
        AlsBuilder builder = new AlsBuilder();
        builder.setPageName(pageName);
        builder.setType(LogType.DISCARD);
        builder.setLocateInfo(adLandingPageData);
        builder.setExt1(type);
        if (!TextUtils.isEmpty(url)) {
            builder.setExt2(url);
        }
        if (!TextUtils.isEmpty(extraParam)) {
            builder.setExt3(extraParam);
        }
        sendLog(builder);
    }

    public static void logTopViewSpeed(String url) {
        AlsBuilder builder = new AlsBuilder();
        builder.setType(LogType.TOP_VIEW_SPEED_STATE);
        builder.setPage(Page.SPLASH_TOPVIEW);
        builder.setExt1(url);
        sendLog(builder);
    }

    /**
     * Each setter writes one key and returns this for chaining; writing a key again overwrites it.
     * setPage and setPageName share da_page, setArea and setAreaName share da_area, setType and
     * setTypeName share da_type, and setMenu1 and setMenu1Alt share da_menu1.
     */
    public static final class AlsBuilder {
        /**
         * Read directly by doSendLog, which URL-encodes params.toString() into the ad field.
         */
        private final JSONObject params = new JSONObject();

        public AlsBuilder() {
            // origin_time is stamped when the builder is created, not when it is sent, so a
            // builder kept for later carries its creation time.
            putString("origin_time", String.valueOf(System.currentTimeMillis()));
        }

        private AlsBuilder putString(String key, String value) {
            return put(key, value);
        }

        private AlsBuilder putObject(String key, Object value) {
            return put(key, value);
        }

        /**
         * JSONException is ignored, so a value that cannot be stored is left out without notice.
         * With org.json, putting a null value removes the key instead of storing null.
         */
        private <T> AlsBuilder put(String key, T value) {
            try {
                params.put(key, value);
            } catch (JSONException e) {
            }
            return this;
        }

        public AlsBuilder setArea(Area area) {
            // area.value is read before the put, so a null Area throws NullPointerException, while
            // setAreaName accepts null.
            return putString("da_area", area.value);
        }

        public AlsBuilder setAreaName(String area) {
            return putString("da_area", area);
        }

        public AlsBuilder setPlaceId(String placeId) {
            return putString("place_id", placeId);
        }

        public AlsBuilder setExt1(String ext1) {
            return putString("da_ext1", ext1);
        }

        public AlsBuilder setExt2(String ext2) {
            return putString("da_ext2", ext2);
        }

        public AlsBuilder setExt3(String ext3) {
            return putString("da_ext3", ext3);
        }

        public AlsBuilder setExt4(String ext4) {
            return putString("da_ext4", ext4);
        }

        public AlsBuilder setExt5(String ext5) {
            return putString("da_ext5", ext5);
        }

        public AlsBuilder setType(LogType type) {
            return putString("da_type", type.type);
        }

        public AlsBuilder setTypeName(String name) {
            return putString("da_type", name);
        }

        public AlsBuilder setLocate(String locate) {
            return putString(LOCATE_KEY, locate);
        }

        public AlsBuilder setExtraParam(String extraParam) {
            return putString(EXTRA_PARAM_KEY, extraParam);
        }

        /**
         * 设置页面id
         */
        public AlsBuilder setPage(Page page) {
            return putString("da_page", page.value);
        }

        /**
         * 设置页面id
         */
        public AlsBuilder setPageName(String page) {
            return putString("da_page", page);
        }

        /**
         * A null string changes nothing. Text that parses as a JSON object is stored as a nested
         * object under sbox_extra_param. Text that does not parse leaves the key as it was and
         * prints the stack trace.
         */
        public AlsBuilder setSboxExtraParam(String extraParam) {
            if (extraParam != null) {
                try {
                    putObject(SBOX_EXTRA_PARAM_KEY, new JSONObject(extraParam));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        //从 model 中提取 locate、freshType、extra_param 字段设置到 log 中
        public AlsBuilder setLocateInfo(FeedAdModel content) {
            // A null model adds nothing. Otherwise da_locate comes from content.muW and
            // da_freshType from toRefreshType(content.muY), which throws NullPointerException when
            // muY is null. Valid JSON in extraParams is nested under sbox_extra_param, for example
            // {"a":1}; text such as "abc" is stored raw under extra_param instead.
            if (content != null) {
                putString(LOCATE_KEY, content.muW);
                putString(FRESH_TYPE_KEY, Als.toRefreshType(content.muY).type);
                if (!TextUtils.isEmpty(content.extraParams)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(content.extraParams);
                    } catch (JSONException e) {
                        putString(EXTRA_PARAM_KEY, content.extraParams);
                        return this;
                    }
                    putObject(SBOX_EXTRA_PARAM_KEY, json);
                }
            }
            return this;
        }

        public AlsBuilder setMenu1(String extraParam) {
            return putString(MENU1_KEY, extraParam);
        }

        public AlsBuilder setMenu1Alt(String extraParam) {
            return putString(MENU1_KEY, extraParam);
        }

        public AlsBuilder setBootType(String bootType) {
            return putString(BOOT_TYPE_KEY, bootType);
        }
    }

    /**
     * Parsed from the log servers' JSON reply. Only error_code is read, and SUCCESS_CODE "0" marks
     * an accepted log.
     */
    public static class LogResponse {
        public static final String SUCCESS_CODE = "0";
        public static final String ERROR_CODE = "error_code";

        public String errorCode;
    }

    /**
     * type is sent as da_type by AlsBuilder.setType or as f1 by reportEvent. Some constants share
     * a code: FREE_SHOW, VIDEO_LP_PV and DAZZLE_CARD_SHOW all send "103"; DAZZLE_OUT and
     * TAIL_FRAME_SHOW_TIME both send "52"; DURATION and PAUSE_PATCH_SHOW_TIME both send "331". The
     * receiver therefore sees them as the same type.
     */
    public enum LogType {
        CLICK("2"),
        SHOW("3"),
        DISCARD("5"),
        FAIL("6"),
        CLOSE("7"),
        FREE_SHOW("103"),
        FREE_Click("102"),
        VIDEO_LP_BT("12"),
        VIDEO_LP_PV("103"),
        VIDEO_LP_VIDEO_HIDE("131"),
        CHAN_MORE("22"),
        DEEP_LINK("706"),
        VISIBLE_SHOW("203"),
        VIDEO_LP_TAIL_CLICK("102"),
        DOWNLOAD_START("701"),
        DOWNLOAD_PAUSE("702"),
        DOWNLOAD_CONTINUE("703"),
        DOWNLOAD_COMPLETE("704"),
        DOWNLOAD_INSTALL("705"),
        DOWNLOAD_RETRY("708"),
        DOWNLOAD_FAILED("709"),
        INSTALL_COMPLETE("710"),
        VISIBLE_TWO_SEC("213"), // 可见 2s
        TAIL_FRAME_SHOW_TIME("52"), // 尾帧曝光时长

        DURATION("331"),
        TRUE_VIEW("332"),
        //---------------
        DAZZLE_IN("51"),
        DAZZLE_OUT("52"),
        DAZZLE_TRANS_SLIDING_COUNT("54"),
        DAZZLE_CLICK("102"),
        DAZZLE_CARD_SHOW("103"),
        //---------------
        PLAY_ZERO_SEC("30"),
        PAUSE_PATCH_SHOW_TIME("331"),
        VIDEO_START("31"),
        VIDEO_COMPLETED("34"),

        CHECK("502"),

        TOP_VIEW_SPEED_STATE("801"),

        NAVIDEO_POP_CLOSE("8"),

        // 点赞
        INTERACTION_PRAISE("107"),
        // 分享
        INTERACTION_SHARE("108"),
        // 评论
        INTERACTION_COMMENT("109"),

        SKIP("11"),

        STOCK("13"),
        PLACEHOLDER("-1")
        ;


        public final String type;

        LogType(String type) {
            this.type = type;
        }
    }

    public enum ADActionType {
        CLICK,
        SHOW
    }

    /**
     * Each reason carries an id from 0 to 9 in declaration order, returned by getReasonId.
     */
    public enum NonAnimationReason {
        ANIMATION_SHOWABLE(0), // 可以播放开屏动画
        SKIP_SPLASH_AD(1), // 跳过闪屏广告
        JUMP_TO_DETAIL_PAGE(2),
        MAIN_IS_NOT_FEED(3), // 主页面不是Feed
        URL_CHECK_FAILED(4), // url检测失败
        EMPTY_TOP_VIEW_LOCATION(5), // top view的location为空
        SPLASH_VIDEO_PLAY_DISABLE(6),
        TOP_VIEW_NULL(7), // top view 数据为空
        FEED_VIDEO_PLAYER_ERROR(8), // feed视频播放器出错
        LOACTION_TOP_LEFT(9);

        private int mReasonId;

        NonAnimationReason(int reasonId) {
            mReasonId = reasonId;
        }

        public int getReasonId() {
            return mReasonId;
        }
    }

    /**
     * Status codes run from 3000 to 3010 in declaration order and are returned by getStatus.
     */
    public enum AsyncTopViewStatus {
        NO_REQUEST_FOR_FLOOR_LIMIT(3000),
        NO_REQUEST_FOR_AUTO_REFRESH(3001),
        REQUEST_SUCCESS(3002),
        REQUEST_FAIL(3003),
        RESPONSE_AFTER_UI_INIT(3004),
        RESPONSE_NULL_AVOID(3005),
        RESPONSE_NULL_HIDDEN(3006),
        RESPONSE_NOT_TOP_VIEW(3007),
        NO_REQUEST_FOR_NULL_KEY(3008),
        TIMEOUT_FOR_SPLASH_DONE(3009),
        TIMEOUT_FOR_SPLASH_QUITED(3010);

        private final int mStatus;

        public int getStatus() {
            return mStatus;
        }

        AsyncTopViewStatus(int status) {
            mStatus = status;
        }

    }

    public enum AdsAbandonType {
        REQUEST_ERROR("1"),
        SMOOTH_FAST("4"),
        FAIL("6"),
        CLIENT_DATA_ERROR("7"),
        DUP_DISCARD_NEW("9"),
        MATERIAL_ERROR("10"),
        DUP_DISCARD_OLD("11"),
        AD_INTERVAL_INVALID("12"),
        AD_FIRST_POS_INVALID("13"),
        AD_SHOW_NOT_ABANDON("14"),
        AD_TOP_VIEW_ABANDON("23"),
        AD_INSERT_FAILURE_ABANDON("24"),
        NOVEL_PAGE_ABANDON("63");

        public final String type;

        AdsAbandonType(String type) {
            this.type = type;
        }
    }

    /**
     * default shares the "6" branch, so any unlisted string, such as "9" or "", maps to _6. A null
     * value throws NullPointerException, because a switch on a null String does.
     */
    public static RefreshType toRefreshType(String value) {
        switch (value) {
            default:
            case "6":
                return RefreshType._6;
            case "0":
                return RefreshType._0;
            case "1":
                return RefreshType._1;
            case "2":
                return RefreshType._2;
            case "3":
                return RefreshType._3;
            case "4":
                return RefreshType._4;
            case "5":
                return RefreshType._5;
            case "7":
                return RefreshType._7;
        }
    }

    /**
     * Each constant's type is the digit in its name; toRefreshType maps strings back to these
     * constants.
     */
    public enum RefreshType {
        _0 ("0"),
        _1 ("1"),
        _2 ("2"),
        _3 ("3"),
        _4 ("4"),
        _5 ("5"),
        _6 ("6"),
        _7 ("7");

        public final String type;

        RefreshType(String type) {
            this.type = type;
        }
    }

    /**
     * value is written as da_page by setPage. NAVIDEO and PAGE_VIDEO_LANDING both send "NAVIDEO",
     * and NAVIDEO_TAIL and PAGE_VIDEO_TAIL both send "NAVIDEO_TAIL", so logs cannot tell these
     * pairs apart.
     */
    public enum Page {
        NOVELDETAIL("NOVEL_DETAIL"),
        PAGE_SEARCHBOX("HOMEPAGE"),

        PAGE_VIDEO_CHAN("VIDEOLIST"),
        PAGE_VIDEO_LP("VIDEOADDETAIL"),
        PAGE_VIDEO_IMMERSIVE_LP("IMMERSIVE_VIDEOADDETAIL"),
        PAGE_VIDEO_LANDING("NAVIDEO"),
        PAGE_PICTURE_RELATIVE("PICTURERELATIVE"),
        PAGE_IMG_SET_END("IMGSETEND"),

        VIDEO_DOWNLOAD_PG("DOWNLOADPG"),
        PAGE_VIDEO_LP_TAIL("VIDEODETAIL_TAIL"),
        PAGE_IMMERSIVE_VIDEO("VIDEO_CHENJIN_FLOW"),
        PAGE_VIDEO_TAIL("NAVIDEO_TAIL"),
        PAGE_VIDEO_AD_TAIL("VIDEO_TIEPIAN_TAIL"),
        PAGE_VIDEO_AD("VIDEO_TIEPIAN"),
        PAGE_HOMEPAGE_TAIL("HOMEPAGE_TAIL"),
        VIDEO_CHENJIN_FLOW_TAIL("VIDEO_CHENJIN_FLOW_TAIL"),


        VIDEOCORNER_TITLE("VIDEOCORNER_TITLE"),
        VIDEOCORNER_AD("VIDEOCORNER_AD"),

        ANDROID_LP("ANDROID_LP"),
        APP_DOWNLOAD_CENTER("APP_DOWNLOAD_CENTER"),

        NAVIDEO("NAVIDEO"),
        NAVIDEO_TAIL("NAVIDEO_TAIL"),
        PAGE_CRIUS("page_crius"),
        NAVIDEO_POP("NAVIDEO_POP"),
        SPLASH_TOPVIEW("SPLASH_TOPVIEW"),
        PAGE_NA("page_na"),
        VIDEO_AUTO_PLAY_TIPS("auto_play_tips"),
        PAGE_KP("KP"),

        PAGE_VIDEOLIST_TAIL("VIDEOLIST_TAIL"),
        INVALID("INVALID");

        public final String value;

        Page(String value) {
            this.value = value;
        }
    }

    /**
     * value is written as da_area by AlsBuilder.setArea.
     */
    public enum Area {
        IMAGE("image"),
        BUTTON("button"),
        OPEN_BUTTON("openbtn"),
        DOWNLOAD_BUTTON("downloadbtn"),
        CARD("card"),
        // 用户头像
        AVATAR("avatar"),
        // 用户名
        USERNAME("username"),
        CLICK_ME_BTN("clickmebtn"),
        // 标题
        TITTLE("title"),
        // 副标题
        SUB_TITLE("sub_title"),
        // 热区点击
        HOT_AREA("hotarea"),
        ICON("icon"),
        VIDEO("video"),
        LANDING_PAGE("landing_page")
        ;

        public final String value;

        Area(String value) {
            this.value = value;
        }
    }
}
