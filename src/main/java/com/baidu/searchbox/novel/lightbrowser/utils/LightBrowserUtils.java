/*
 * Static helpers for the light browser. They rewrite urls (UrlProcessor steps, a forward_tab entry
 * in the params JSON, the vip parameter, the night-mode parameter), extract a numeric light app
 * id, read and store per-type push-guide flags through BaseUIManager, and build menu groups.
 * appendVipParam and buildDefaultLightAppUrl both go through processUrl into buildLightAppUrl, so
 * they share one ordered chain of UrlProcessor steps.
 */
package com.baidu.searchbox.novel.lightbrowser.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.menu.CommonMenuItem;
import com.baidu.android.common.others.url.UrlUtil;
import com.baidu.searchbox.lightbrowser.BaseUIManager;
import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.skin.SkinManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class LightBrowserUtils {

    public static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;

    private static final String NIGHT_MODE_PARAM = "bdbox_nightmode";

    /**
     * Prefers the url key and falls back to linkUrl when url is missing or empty; malformed JSON
     * is printed and leaves linkUrl null.
     */
    public static void parseLinkUrl(Context context, String value, String from) {
        String linkUrl = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jsonObj = new JSONObject(value);
                linkUrl = jsonObj.optString("url", "");
                if (TextUtils.isEmpty(linkUrl)) {
                    linkUrl = jsonObj.optString("linkUrl", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the uri with "forward_tab":"share" added to the JSON in its params query value. Any
     * failure, such as a params value that is not JSON object text, is caught and gives null. The
     * fragment is not carried into the rebuilt uri.
     */
    public static String addForwardTabParam(final String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return null;
            }
            String paramsStr = uri.getQueryParameter("params");
            final JSONObject json = new JSONObject(paramsStr);
            json.put("forward_tab", "share");

            final Uri.Builder builder = new Uri.Builder();
            builder.scheme(uri.getScheme()).authority(uri.getAuthority());
            final String pathStr = uri.getEncodedPath();
            if (!TextUtils.isEmpty(pathStr)) {
                // Empty segments are skipped, so a path like /b//c/ is rebuilt as /b/c.
                final String[] paths = pathStr.split("/");
                for (final String path : paths) {
                    if (!TextUtils.isEmpty(path)) {
                        builder.appendEncodedPath(path);
                    }
                }
            }

            // getQueryParameter returns the first value of a key, so a key repeated in the query
            // keeps only its first value. Each value is decoded here and encoded again by
            // appendQueryParameter.
            final Set<String> queryKeys = uri.getQueryParameterNames();
            for (final String key : queryKeys) {
                if (TextUtils.equals("params", key)) {
                    builder.appendQueryParameter("params", json.toString());
                    continue;
                }
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty url comes back unchanged; otherwise the url runs through the default
     * processing chain before the vip parameter is added.
     */
    public static String appendVipParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = buildDefaultLightAppUrl(url);
        return UrlProcessor.getInstance().addVipLightAppParam(url);
    }

    /**
     * 返回指定类型详情页的 push 引导是否已展示过
     * @param type news / video / picture
     * @return
     */
    public static boolean isPushGuideShown(String type) {
        // type must be non-null, because a switch on a null String throws NullPointerException.
        // Any type other than news, video or picture reports false.
        boolean hasShown = false;
        switch (type) {
            case "news":
                hasShown = BaseUIManager.getInstance().getFeedSpBoolean("FeedDetailActivity_Push_Guide", false);
                break;
            case "video":
                hasShown = BaseUIManager.getInstance().getFeedSpBoolean("ShortVideoDetailActivity_Push_Guide", false);
                break;
            case "picture":
                hasShown = BaseUIManager.getInstance().getFeedSpBoolean("PictureBrowseActivity_Push_Guide", false);
                break;
            default:
                hasShown = false;
                break;
        }
        return hasShown;
    }

    /**
     * Types other than news, video or picture store nothing; type must be non-null here too.
     */
    public static void setPushGuideShown(boolean isShow, String type) {
        switch (type) {
            case "news":
                BaseUIManager.getInstance().putFeedSpBoolean("FeedDetailActivity_Push_Guide", isShow);
                break;
            case "video":
                BaseUIManager.getInstance().putFeedSpBoolean("ShortVideoDetailActivity_Push_Guide", isShow);
                break;
            case "picture":
                BaseUIManager.getInstance().putFeedSpBoolean("PictureBrowseActivity_Push_Guide", isShow);
                break;
        }
    }

    /**
     * The empty debug parameter makes buildLightAppUrl skip the debug step.
     */
    public static String processUrl (Context context, String url) {
        return buildLightAppUrl(context, url, "");
    }

    /**
     *
     * @param context
     * @param url
     * @param debugParam 非空时作为调试参数追加到url
     * @return
     */
    public static String buildLightAppUrl(Context context, String url, String debugParam) {
        // Each step takes the previous step's output, in this order; the debug parameter, when
        // given, is added last.
        url = UrlProcessor.getInstance().processUrlWithoutNetwork(url);
        url = UrlProcessor.getInstance().addTsParam(url);
        url = UrlProcessor.getInstance().addLightAppFrameworkParam(url);
        if (!TextUtils.isEmpty(debugParam)) {
            url = UrlProcessor.getInstance().addDebugParam(url, debugParam);
        }

        return url;
    }

    public static String getLightAppId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String lightAppId = null;

        // Lowercasing lets an upper-case scheme or host still match the lowercase prefix; the
        // returned id is digits only, so case does not affect it.
        url = url.toLowerCase();

        final boolean isHttps = url.startsWith("https:");
        final String PREFIX_XUANNIU = getLightAppPrefix(isHttps);
        if (url.startsWith(PREFIX_XUANNIU)) {
            int prefixLen = PREFIX_XUANNIU.length();
            int slashIndex = url.indexOf("/", prefixLen);
            int mmarkIndex = url.indexOf("?", prefixLen);
            int endIndex;
            // 两者都存在时取较早的位置，否则取存在的那个
            if ((slashIndex >= 0 && mmarkIndex >= 0) ? (slashIndex > mmarkIndex) :
                    (slashIndex <= mmarkIndex)) {
                endIndex = mmarkIndex;
            } else {
                endIndex = slashIndex;
            }
            // When neither / nor ? follows the prefix, both indexes are -1, endIndex is -1 and the
            // result is null. E.g. prefix then 12345?x=1 gives slash -1 and mark at prefix+5, so
            // the mark is chosen and the id is 12345.
            if (endIndex > prefixLen) {
                lightAppId = url.substring(prefixLen, endIndex);
                // A segment holding any non-digit, such as abc, gives null.
                if (!TextUtils.isDigitsOnly(lightAppId)) {
                    lightAppId = null;
                }
            }
        }
        return lightAppId;
    }

    private static String getLightAppPrefix(boolean isHttps) {
        if (isHttps) {
            return "https://m.baidu.com/lightapp/";
        } else {
            return "http://m.baidu.com/lightapp/";
        }
    }

    /**
     * Uses the application context from BrowserSessionManager, so callers need no Context of their
     * own.
     */
    public static String buildDefaultLightAppUrl(String url) {
        return processUrl(BrowserSessionManager.getAppContext(), url);
    }

    private static List<CommonMenuItem> createFirstMenuGroup() {
        List<CommonMenuItem> group = new ArrayList<>();
        return group;
    }

    private static List<CommonMenuItem> createSecondMenuGroup() {
        List<CommonMenuItem> group = new ArrayList<CommonMenuItem>();
        return group;
    }

    /**
     * The outer list always holds two groups, the first group followed by the second.
     */
    public static List<List<CommonMenuItem>> createMenuGroups() {
        List<List<CommonMenuItem>> groups = new ArrayList<List<CommonMenuItem>>();
        groups.add(createFirstMenuGroup());
        groups.add(createSecondMenuGroup());
        return groups;
    }

    /**
     * 去掉url中的夜间模式参数，需要时再按当前皮肤重新加上
     *
     * @param url
     * @param addNightModeParam 是否按当前夜间模式状态加上参数
     * @return
     */
    public static String applyNightMode(String url, boolean addNightModeParam) {

        // A null or empty url is returned as it is, without touching the parameter.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Set<String> nightModeKey = new HashSet<>(1);
        nightModeKey.add(NIGHT_MODE_PARAM);

        // Any existing value is deleted before adding, so the current skin state replaces it. E.g.
        // a url with bdbox_nightmode=1, addNightModeParam true and night mode off ends with
        // bdbox_nightmode=0; with addNightModeParam false the parameter is only removed.
        return addNightModeParam ? UrlUtil.addParam(UrlUtil.deleteParam(url, nightModeKey), NIGHT_MODE_PARAM,
                SkinManager.isNightModeEnabled() ? "1" : "0") : UrlUtil.deleteParam(url, nightModeKey);
    }

}
