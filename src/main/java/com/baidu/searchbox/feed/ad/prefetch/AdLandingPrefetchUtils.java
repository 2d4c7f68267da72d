package com.baidu.searchbox.feed.ad.prefetch;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.android.util.io.Closeables;
import com.baidu.android.util.io.FileUtils;
import com.baidu.android.util.io.StreamUtils;
import com.baidu.browser.BrowserType;
import com.baidu.searchbox.ad.ILightBrowserProxy;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.baidu.searchbox.novel.network.HttpClient;
import com.baidu.searchbox.novel.network.NetworkUtils;
import com.baidu.searchbox.novel.network.callback.HttpCallback;
import com.baidu.searchbox.novel.network.cookie.CookieManager;
import com.baidu.searchbox.novel.network.core.HttpHeaders;
import com.baidu.searchbox.novel.network.core.HttpResponse;
import com.baidu.searchbox.novel.network.core.ResponseBody2;
import com.baidu.searchbox.novel.network.request.HttpRequest2;
import com.baidu.searchbox.novel.network.request.MultipartRequest;
import com.baidu.searchbox.util.BaiduIdentityManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.codec.digest4util.MD5Utils;

public class AdLandingPrefetchUtils {
    private static final String TAG = "AdLandingPrefetchUtils";
    private static final String AD_LOAD_DIR = "ad_load";
    // 预加载html的地址
    private static final String PRELOAD_URL = "https://prefetch.example/afd/preLoadHtml";
    //预取来源
    private static final String KEY_FROM = "from";
    //value填入supplement
    public static final String VALUE_SUPPLEMENT = "supplement";
    //value填入experiment
    public static final String VALUE_EXPERIMENT = "experiment";
    //value填入splashLP
    public static final String VALUE_SPLASH_LP = "splashLP";
    //key
    public static final String KEY_CLIENT_CONSISTENCY_CHECK = "client_consistency_check";
    public static final String PREFETCH_SUFFIX = "_adprefetch";
    public static final String PRERENDER_FLAG_SUFFIX = "_adprerenderflag";
    private static final String KEY_PREFETCH_TYPE = "prefetch_type";
    private static final String PREFETCH_REAL_URL = "lp_real_url";
    private static final String KEY_ORIGINAL_COOKIES = "original_cookies";
    private static final String HEADER_PRERENDER_FLAG = "Prerender-Flag";
    public static final String SJH_HOST = "shop-pages.example";
    public static final String ISITE_HOST = "site-builder.example";
    public static final String WEJIANZHAN_HOST = "web-builder.example";
    private static final long CACHE_VALID_TIME = 30 * 60 * 1000;//预下载内容文件的有效时间
    private static final IAdLandingPrefetchProxy PREFETCH_PROXY = AdServiceLocator.getPrefetchProxy();
    private static final ILightBrowserProxy LIGHT_BROWSER_PROXY =
            AdServiceLocator.getLightBrowserProxy();


    public static File createFile(String url) {
        String dirPath = AppRuntime.getAppContext().getFilesDir().getAbsolutePath() + File.separator + AD_LOAD_DIR;
        String fileName = MD5Utils.toMd5(url.getBytes(), false);
        File file = new File(dirPath, fileName);
        if (file.exists()) {
            file.delete();
        }
        FileUtils.createNewFileSafely(file);
        return file;
    }

    /**
     * 清理过期的cache
     *
     * @param url      预下载的url
     * @param cacheAge 最大存活时长
     * @return true 没有缓存文件，或过期的缓存文件已删除
     */
    private static boolean discardStaleCache(String url, long cacheAge) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = getPrefetchPath(url);
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (isFileFresh(file, cacheAge)) {
            return false;
        }
        return FileUtils.safeDeleteFile(file);

    }

    /**
     * 获取预下载的数据
     */
    public static InputStream getPrefetchStream(String url) {
        return PREFETCH_PROXY.getInputStream(PREFETCH_PROXY.buildKey(url, PREFETCH_SUFFIX));
    }

    public static String getPrefetchContent(String url) {
        return PREFETCH_PROXY.getString(PREFETCH_PROXY.buildKey(url, PREFETCH_SUFFIX));
    }

    public static String getPrerenderFlag(String url) {
        return PREFETCH_PROXY.getString(PREFETCH_PROXY.buildKey(url, PRERENDER_FLAG_SUFFIX));
    }

    /**
     * 缓存的文件是否仍在有效期内
     *
     * @param url 远端的地址
     * @return true的话，说明有效
     */
    public static boolean isCacheFresh(String url, long cacheAge) {
        String path = getPrefetchPath(url);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return isFileFresh(new File(path), cacheAge);
    }

    private static boolean isFileFresh(File file, long cacheAge) {
        boolean ret = false;
        if (file != null && file.exists() && file.isFile() && file.length() > 0) {
            long lastModified = file.lastModified();
            ret = (System.currentTimeMillis() - lastModified) < cacheAge;
        }
        return ret;
    }

    public static String getPrefetchPath(String url) {
        return PREFETCH_PROXY.getFilePath(PREFETCH_PROXY.buildKey(url, PREFETCH_SUFFIX));
    }

    /**
     * 处理预下载相关的拓展参数
     * 先检查是否存在预下载的类型，然后再检查预下载内容是否有效，有效则不做处理，
     * 否则执行对应的预下载操作
     */
    public static void handlePrefetchParams(String sourceFrom, Map<String, String> params) {
        if (TextUtils.isEmpty(sourceFrom) || params == null || params.size() <= 0) {
            return;
        }
        String realUrl = "";
        if (params.containsKey(PREFETCH_REAL_URL)) {
            realUrl = params.get(PREFETCH_REAL_URL);
        }
        if (TextUtils.isEmpty(realUrl)) {
            return;
        }
        int prefetchType = 0;
        try {
            if (params.containsKey(KEY_PREFETCH_TYPE)) {
                String typeStr = params.get(KEY_PREFETCH_TYPE);
                if (!TextUtils.isEmpty(typeStr)) {
                    prefetchType = Integer.parseInt(typeStr);
                } else {
                    prefetchType = 0;
                }
            }
        } catch (NumberFormatException e) {
            prefetchType = 0;
        }
        String ext = "";
        if (params.containsKey(KEY_EXT)) {
            ext = params.get(KEY_EXT);
        }
        switch (prefetchType) {
            case 1:
                //1 表示直接预下载，不管有没有下载过
                AdLandingPrefetchUtils.doPrefetch(false, sourceFrom, ext, VALUE_EXPERIMENT);
                break;
            case 2:
            case 4:
                //如果已过期，再重新预下载
                if (discardStaleCache(realUrl, CACHE_VALID_TIME)) {
                    fetchAndCache(sourceFrom, realUrl, prefetchType);//请求的是sourceFrom，保存在realUrl下
                }
                break;
            default:
                //其他的不支持
                break;
        }

    }

    public static void prefetchPage(String sourceFrom, String ext, String from) {
        AdLandingPrefetchUtils.doPrefetch(true, sourceFrom, ext, from);
    }


    interface PrefetchCallback {
        void onException(Exception e);

        void onError(int httpCode);

        void onResponseBytes(int code, byte[] responseBytes, String... args);

        void onResponseString(int code, String responseBytes, String... args);
    }

    /**
     * 判断url的host是否属于不需要预下载的站点域名
     */
    public static boolean isTrustedHost(String url) {
        boolean result = false;
        try {
            URL u = new URL(url);
            String host = u.getHost();
            result = TextUtils.equals(host, SJH_HOST)
                    || TextUtils.equals(host, ISITE_HOST)
                    || host.contains(WEJIANZHAN_HOST);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void fetchAndCache(final String sourceFrom, final String url, final int prefecthType) {
        if (TextUtils.isEmpty(sourceFrom)) {
            return;
        }
        requestPrefetch(sourceFrom, url, prefecthType, new PrefetchCallback() {
            @Override
            public void onResponseString(int code, String responseStr, String... args) {
                if (args == null || args.length <= 0) {
                    return;
                }

                if (TextUtils.isEmpty(args[0])) {
                    return;
                }

                PREFETCH_PROXY.putString(PREFETCH_PROXY.buildKey(args[0], PRERENDER_FLAG_SUFFIX), args[1]);
                PREFETCH_PROXY.putString(PREFETCH_PROXY.buildKey(args[0], PREFETCH_SUFFIX), responseStr);
            }

            @Override
            public void onResponseBytes(int code, byte[] bytes, String... args) {
                if (args == null || args.length <= 0) {
                    return;
                }

                ByteArrayInputStream is = null;
                try {
                    if (TextUtils.isEmpty(args[0])) {
                        return;
                    }
                    is = new ByteArrayInputStream(bytes);

                    PREFETCH_PROXY.putString(PREFETCH_PROXY.buildKey(args[0], PRERENDER_FLAG_SUFFIX), args[1]);
                    PREFETCH_PROXY.putStream(PREFETCH_PROXY.buildKey(args[0], PREFETCH_SUFFIX), is);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Closeables.closeSafely(is);
                }
            }

            @Override
            public void onException(Exception e) {
            }

            @Override
            public void onError(int httpCode) {

            }
        });
    }

    /**
     * 根据不同的情况预下载网页
     *
     * @param sourceFrom 请求的网页地址
     * @param url        保存预下载结果所用的地址
     */
    private static void requestPrefetch(String sourceFrom, String url, int prefetchType, PrefetchCallback callback) {
        ResponseBody2 responseBody = null;
        try {
            if (TextUtils.isEmpty(sourceFrom)) {
                return;
            }
            long startTime = SystemClock.elapsedRealtime();
            HttpResponse httpResponse = requestSync(sourceFrom);
            long stopTime = SystemClock.elapsedRealtime();
            if (httpResponse == null) {
                return;
            }

            if (httpResponse.code() == HttpURLConnection.HTTP_OK
                    || httpResponse.code() == HttpURLConnection.HTTP_NOT_AUTHORITATIVE) {// 200 或者 203 都是可用的

                responseBody = httpResponse.body();
                if (responseBody == null) {
                    return;
                }

                String status = httpResponse.headers().get(HEADER_PRERENDER_FLAG);
                if (prefetchType == 4
                        && (TextUtils.equals(PrefetchConstants.STATUS_VALID_VALUE, status))) {
                    String html = responseBody.string();
                    if (callback != null) {
                        callback.onResponseString(httpResponse.code(), html, url, status);
                    }
                    return;
                }
                byte[] bytes = responseBody.bytes();
                if (bytes != null && bytes.length > 0) {
                    if (callback != null) {
                        callback.onResponseBytes(httpResponse.code(), bytes, url, status);
                    }
                    return;
                }

            } else {
                if (callback != null) {
                    callback.onError(httpResponse.code());
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
        } finally {
            Closeables.closeSafely(responseBody);
        }
    }


    private static HttpResponse requestSync(String url) {

        try {
            final Context context = AdServiceLocator.getRuntime().context();
            CookieManager cookieManager = AdServiceLocator.getRuntime().getCookieManager(false, false);
            String userAgent = BaiduIdentityManager.getInstance().processUserAgent(LIGHT_BROWSER_PROXY.getDefaultUserAgent(context), BrowserType.LIGHT);

            HttpRequest2.RequestBuilder builder = HttpClient.getInstance(context).getRequest()
                    .addHeader(HEADER_USER_AGENT, userAgent)
                    .addHeader(HEADER_FORCE_CACHE, FORCE_CACHE_VALUE)
                    .addHeader(HEADER_PURPOSE, PURPOSE_PREFETCH)
                    .url(url)
                    .cookieManager(cookieManager);

            HttpRequest2 request2 = builder.build();
            HttpResponse response = request2.executeSync();

            if (response != null) {
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_FORCE_CACHE = "X-Force-Cache";
    private static final String HEADER_PURPOSE = "X-Purpose";
    private static final String FORCE_CACHE_VALUE = "1";
    private static final String PURPOSE_PREFETCH = "prefetch";

    private static final String KEY_EXT = "ext";
    private static final String KEY_URL = "url";
    private static final String KEY_UID = "uid";
    private static final String KEY_UA = "ua";
    private static final String KEY_HTML = "html";
    private static final String KEY_VER = "ver";
    private static final String KEY_OV = "ov";
    private static final String KEY_CUID = "cuid";
    private static final String KEY_NT = "nt";
    private static final String KEY_SW = "sw";
    private static final String KEY_SH = "sh";
    private static final String KEY_DENSITY = "density";
    private static final String KEY_HEADER = "header";
    private static final String KEY_COOKIES = "cookies";
    private static final String SET_COOKIE_PREFIX = "Set-Cookie:";
    private static final String KEY_TIME = "time";

    private static void doPrefetch(boolean force, final String sourceFrom, final String ext, final String from) {
        if (TextUtils.isEmpty(sourceFrom)) {
            return;
        }
        final long startTime = SystemClock.elapsedRealtime();
        final String cookie = AdServiceLocator.getRuntime().getCookieManager(false, false).getCookie(sourceFrom);
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(Object obj, int statusCode) {
                handleResponse((HttpResponse) obj, statusCode);
            }

            @Override
            public void onFail(Exception e) {
            }

            public void handleResponse(HttpResponse response, int statusCode) {
                if (response == null || !response.isSuccessful()) {
                    return;
                }
                try {
                    //本地请求时间
                    long stopTime = SystemClock.elapsedRealtime();
                    long localRequestTime = stopTime - startTime;
                    String encodeCookie = "";
                    if (!TextUtils.isEmpty(cookie)) {
                        encodeCookie = Base64.encodeToString((SET_COOKIE_PREFIX + cookie).getBytes(), Base64.NO_WRAP);
                    }
                    byte[] bytes = readResponseBytes(response);
                    if (bytes == null || bytes.length <= 0) {
                        return;
                    }
                    HttpHeaders httpHeaders = response.headers();
                    String headerInfo = "";
                    if (httpHeaders != null) {
                        headerInfo = httpHeaders.toString();
                    }
                    if (!isTrustedHost(sourceFrom)) {
                        sendPreloadHtml(sourceFrom, String.valueOf(localRequestTime), ext, headerInfo, bytes, encodeCookie, from);
                    }
                } catch (Exception e) {
                }

            }
        };
        if (force) {
            requestAsync(sourceFrom, callback);
        } else {
            HttpResponse httpResponse = requestSync(sourceFrom);
            if (httpResponse != null) {
                callback.onSuccess(httpResponse, httpResponse.code());
            } else {
                callback.onFail(null);
            }
        }
    }

    private static byte[] readResponseBytes(HttpResponse httpResponse) throws IOException {
        int read;
        final int READ_MAX = 1024;
        final int FILE_MAX_SIZE = 8 * 1024 * 1024;
        byte[] chunk = new byte[READ_MAX];
        ByteArrayOutputStream os = null;
        InputStream is = null;
        try {
            int contentLen = Integer.parseInt(httpResponse.header("content-length", "-1"));
            if (contentLen > FILE_MAX_SIZE || 0 == contentLen) {
                return null;
            }
            ResponseBody2 responseBody2 = httpResponse.body();
            if (responseBody2 == null || responseBody2.byteStream() == null) {
                return null;
            }

            is = responseBody2.byteStream();
            os = new ByteArrayOutputStream();
            int total = 0;
            while ((read = is.read(chunk)) != -1) {
                if (total > FILE_MAX_SIZE) {
                    return null;
                }
                os.write(chunk, 0, read);
                total += read;
            }
            return os.toByteArray();
        } finally {
            Closeables.closeSafely(os);
            Closeables.closeSafely(is);
        }
    }

    /**
     * 异步请求网页
     */
    private static void requestAsync(String sourceFrom, HttpCallback httpCallback) {
        if (httpCallback == null) {
            return;
        }
        try {
            final Context context = AdServiceLocator.getRuntime().context();
            CookieManager cookieManager = AdServiceLocator.getRuntime().getCookieManager(false, false);
            String userAgent = BaiduIdentityManager.getInstance().processUserAgent(LIGHT_BROWSER_PROXY.getDefaultUserAgent(context), BrowserType.LIGHT);

            HttpClient.getInstance(context).getRequest()
                    .addHeader(HEADER_USER_AGENT, userAgent)
                    .url(sourceFrom)
                    .cookieManager(cookieManager)
                    .build()
                    .executeAsync(httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 仅在wifi下，把预下载的网页内容连同设备信息上传到预加载服务
     */
    private static void sendPreloadHtml(final String sourceFrom, final String localRequestTime, final String ext, final String headerInfo, final byte[] bytes, final String cookies, final String from) {
        File file = null;
        try {
            if (TextUtils.isEmpty(sourceFrom)) {
                return;
            }
            if (!NetworkUtils.isWifi(AdServiceLocator.getRuntime().context())) {
                return;
            }
            final Context context = AdServiceLocator.getRuntime().context();
            file = createFile(sourceFrom);
            FileUtils.saveToGzip(bytes, file);
            String check = "0";
            if (Arrays.equals(bytes, StreamUtils.streamToBytes(getPrefetchStream(sourceFrom)))) {
                check = "1";
            }
            String setCookie = AdServiceLocator.getRuntime().getCookieManager(false, false).getCookie(sourceFrom);
            String encodeCookie = "";
            if (!TextUtils.isEmpty(setCookie)) {
                encodeCookie = Base64.encodeToString((SET_COOKIE_PREFIX + setCookie).getBytes(), Base64.NO_WRAP);
            }

            BaiduIdentityManager baiduIdentityManager = BaiduIdentityManager.getInstance();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(displayMetrics);
            }
            MultipartRequest.Builder builder = HttpClient.getInstance(context).postMultipartRequest();
            builder.cookieManager(AdServiceLocator.getRuntime().getCookieManager(false, false));
            builder.addParam(KEY_EXT, ext);
            builder.addParam(KEY_URL, sourceFrom);
            builder.addParam(KEY_HEADER, headerInfo);
            builder.addParam(KEY_UID, baiduIdentityManager.getEnUid());
            builder.addParam(KEY_UA, baiduIdentityManager.getUA());
            builder.addParam(KEY_OV, baiduIdentityManager.getDeviceInfo());
            builder.addParam(KEY_NT, baiduIdentityManager.getCurrentNetTypeId());
            builder.addParam(KEY_CUID, baiduIdentityManager.getUid());
            builder.addParam(KEY_SW, displayMetrics.widthPixels + "");
            builder.addParam(KEY_SH, displayMetrics.heightPixels + "");
            builder.addParam(KEY_DENSITY, displayMetrics.density + "");
            builder.addParam(KEY_VER, baiduIdentityManager.getVersionName());
            builder.addParam(KEY_COOKIES, encodeCookie);
            builder.addParam(AdLandingPrefetchUtils.KEY_ORIGINAL_COOKIES, cookies);
            builder.addParam(KEY_TIME, localRequestTime);
            builder.addParam(KEY_FROM, from);
            builder.addParam(KEY_CLIENT_CONSISTENCY_CHECK, check);
            builder.addFile(KEY_HTML, file.getName(), file);
            builder.url(PRELOAD_URL).buildMultipart().executeSync();

        } catch (Exception e) {
        } finally {
            if (file != null) {
                try {
                    FileUtils.deleteFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private static void requestWithSession(String sourceFrom, HttpCallback httpCallback) {

        try {
            if (httpCallback == null) {
                return;
            }
            if (TextUtils.isEmpty(sourceFrom)) {
                return;
            }
            final Context context = AdServiceLocator.getRuntime().context();
            CookieManager cookieManager = AdServiceLocator.getRuntime().getCookieManager(true, false);
            String userAgent = BaiduIdentityManager.getInstance().processUserAgent(LIGHT_BROWSER_PROXY.getDefaultUserAgent(context), BrowserType.LIGHT);

            HttpClient.getInstance(context).getRequest()
                    .addHeader(HEADER_USER_AGENT, userAgent)
                    .url(sourceFrom)
                    .cookieManager(cookieManager)
                    .build()
                    .executeAsync(httpCallback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void warmUrl(String url) {
        AdLandingPrefetchUtils.requestWithSession(url, new HttpCallback() {
            @Override
            public void onSuccess(Object obj, int statusCode) {
                handleResponse((HttpResponse) obj, statusCode);
            }

            @Override
            public void onFail(Exception e) {
            }

            public void handleResponse(HttpResponse response, int statusCode) {

            }
        });
    }

    public static void prefetchIfEnabled(final String url, final String key) {
        if (!PREFETCH_PROXY.isPrefetchEnabled(key)) {
            return;// 未开启预加载
        }
        AdLandingPrefetchUtils.requestWithSession(url, new HttpCallback() {
            @Override
            public void onSuccess(Object obj, int statusCode) {
                handleResponse((HttpResponse) obj, statusCode);
            }

            @Override
            public void onFail(Exception e) {

            }

            public void handleResponse(HttpResponse response, int statusCode) {
                if (statusCode == 200) {
                    PREFETCH_PROXY.setLastPrefetchTime(System.currentTimeMillis());
                    pingUrl(key);
                }
            }
        });
    }

    public static void pingUrl(String url) {
        AdLandingPrefetchUtils.requestWithSession(url, new HttpCallback() {
            @Override
            public void onSuccess(Object obj, int statusCode) {
                handleResponse((HttpResponse) obj, statusCode);
            }

            @Override
            public void onFail(Exception e) {

            }

            public void handleResponse(HttpResponse response, int statusCode) {
            }
        });
    }

    /**
     * 由预加载代理判断该url是否可以预加载
     */
    public static boolean shouldPrefetch(String url) {
        return PREFETCH_PROXY.shouldPrefetch(url);
    }

}
