/*
 * Calls the videoappeal/check endpoint under the backup base URL with the user's cookie and
 * returns the parsed AppealInfoResponse. The constructor sets the cookie built from bduss.
 * checkAppeal builds the parameters, hands the request to a RequestExecutor and casts the parser's
 * result.
 */
package com.baidu.netdisk.video.appeal.model;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.video.appeal.parser.AppealResponseParser;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppealVideoApi extends BaseNetworkApi {

    private static final String TAG = "AppealVideoApi";

    public AppealVideoApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookie(bduss));
    }

    public AppealInfoResponse checkAppeal(String channel, String fileInfo)
            throws JSONException, RemoteException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, IOException {


        String urlPath = ServerUrl.getBackupBaseUrl() + "videoappeal/check";

        RequestParams urlParams = new RequestParams();
        // appeal_channel is sent only for a non-empty channel; a null or empty channel leaves the
        // parameter out entirely.
        if (!TextUtils.isEmpty(channel)) {
            urlParams.add("appeal_channel", channel);
        }

        // files_info is always a JSON array holding exactly one element, so a fileInfo of abc is
        // sent as ["abc"].
        List<String> fList = new ArrayList<String>();
        fList.add(fileInfo);
        JSONArray arr = new JSONArray(fList);
        urlParams.add("files_info", arr.toString());

        RequestExecutor executor = new RequestExecutor<>();

        // The executor is used as a raw type, so the cast relies on AppealResponseParser yielding
        // an AppealInfoResponse.
        return (AppealInfoResponse) executor.execute(buildRequests(urlPath, urlParams), new AppealResponseParser());
    }


}
