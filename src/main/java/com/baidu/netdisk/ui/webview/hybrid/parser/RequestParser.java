package com.baidu.netdisk.ui.webview.hybrid.parser;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams;

import java.util.List;

/**
 * 将H5调用的url解析为调用参数
 */

public class RequestParser implements IParamParse<HybridCallParams> {

    /** 传递过来的参数配置 */
    private final static String PARAMS_KEY = "params";

    @Override
    public HybridCallParams parse(String url) {
        return parseRequest(url);
    }

    public HybridCallParams parseRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        HybridCallParams params = new HybridCallParams();
        Uri uri = Uri.parse(url);

        // A URL with no authority gives a null tag, so parseKey returns null and params.key stays
        // null.
        String tag = uri.getAuthority();
        params.key = new ActionKeyParser().parseKey(tag);

        // callbackId
        List<String> urls = uri.getPathSegments();
        if (urls.size() > 0) {
            params.callbackId = urls.get(0);
        }

        // func
        if (urls.size() > 1) {
            params.func = urls.get(1);
        }

        // params
        params.mParams = uri.getQueryParameter(PARAMS_KEY);

        return params;
    }
}
