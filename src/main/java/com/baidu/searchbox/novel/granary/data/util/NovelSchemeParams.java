/*
 * Builds novel command URLs for the app's own scheme, with a small Builder that collects the JSON
 * parameters to send. Callers fill a Builder, take its JSON with getJson and pass it to
 * buildOpenUrl together with one of the command constants.
 */
package com.baidu.searchbox.novel.granary.data.util;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelSchemeParams {

    private static final String SCHEME = "baiduboxapp://";
    private static final String NOVEL_HOST = "novel";
    private static final String PATH_SEPARATOR = "/";
    private static final String QUERY_START = "?";
    private static final String PARAM_SEPARATOR = "&";
    private static final String PARAM_PREFIX = "param=";
    private static final String CALLBACK = "callback=";

    public static final String OPEN_DETAIL_CMD = "novelOpenDetail";
    public static final String OPEN_TXT_CMD = "novelOpenTxt";
    public static final String OPEN_WISE_READER_CMD = "openWiseToNAReader";
    public static final String OPEN_TRANS_READER_CMD = "openTransToNAReader";
    public static final String OPEN_READER_CMD = "openReader";

    public static String buildOpenUrl(String cmd, JSONObject params, String callback) {
        if (TextUtils.isEmpty(cmd)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(SCHEME);
        sb.append(NOVEL_HOST);
        sb.append(PATH_SEPARATOR);
        sb.append(cmd);
        sb.append(QUERY_START);
        sb.append(PARAM_PREFIX);
        sb.append(URLEncoder.encode(params.toString()));
        if (!TextUtils.isEmpty(callback)) {
            sb.append(PARAM_SEPARATOR);
            sb.append(CALLBACK);
            sb.append(callback);
        }
        return sb.toString();
    }

    public static class Builder {
        /**
         * Shared by every put on this builder. getJson hands out this same object, so later puts
         * still change what an earlier caller holds.
         */
        final JSONObject params = new JSONObject();

        private Builder() {

        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Empty or null keys are ignored, and a JSONException is only printed; the builder is
         * returned either way so calls can be chained.
         */
        public Builder put(String key, Object value) {
            if (!TextUtils.isEmpty(key)) {
                try {
                    params.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        public JSONObject getJson() {
            return params;
        }
    }
}
