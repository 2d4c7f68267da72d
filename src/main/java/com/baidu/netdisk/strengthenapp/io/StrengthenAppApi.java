/*
 * Builds requests for three endpoints under NetworkConfig's base URL (the app list, one app's
 * detail and the latest resource version) and runs each through a RequestExecutor paired with a
 * matching parser. The list and detail parsers turn the JSON into ContentProviderOperation objects
 * for StrengthenAppStorage, so callers get database writes rather than model objects. The version
 * parser yields a Long. Every call goes through BaseNetworkApi.buildRequest, so the host and
 * cookie set in the constructor apply to all three.
 */
package com.baidu.netdisk.strengthenapp.io;

import android.content.ContentProviderOperation;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.strengthenapp.io.parser.ResourceVersionParser;
import com.baidu.netdisk.strengthenapp.io.parser.StrengthenAppListParser;
import com.baidu.netdisk.strengthenapp.io.parser.StrengthenAppParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class StrengthenAppApi extends BaseNetworkApi {

    private static final String TAG = "StrengthenAppApi";

    public StrengthenAppApi(String host, String cookie) {
        super(host, cookie, new DefaultFallbackInterceptor());
        // Runs after the base constructor, so the cookie built from the host is the one set on
        // this instance for every later request.
        setCookie(CookieUtils.buildCookie(host));
    }

    public ArrayList<ContentProviderOperation> fetchAppList(String sortField)
            throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = NetworkConfig.getBaseUrl() + "resource/applist";
        final RequestParams params = new RequestParams();
        // Asks for a single page starting at offset 0 with up to 100 entries. Any apps past the
        // first 100 are not fetched, and because the parsed batch begins with a clear operation,
        // they get no insert.
        params.add("start", String.valueOf(0));
        params.add("limit", String.valueOf(100));

        final RequestExecutor<ArrayList<ContentProviderOperation>> executor = new RequestExecutor<>();
        // Returns the batch built by StrengthenAppListParser: a clear operation first, then one
        // insert per listed app.
        return executor.execute(buildRequest(url, params), new StrengthenAppListParser());
    }

    public ContentProviderOperation fetchAppDetail(int appId, int resourceType)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = NetworkConfig.getBaseUrl() + "resource/appdetail";
        final RequestParams params = new RequestParams();
        params.add("id", String.valueOf(appId));
        params.add("type", String.valueOf(resourceType));

        final RequestExecutor<ContentProviderOperation> executor = new RequestExecutor<>();
        // Returns one insert operation, or null when the server's answer carries app id 0, so
        // callers must handle null.
        return executor.execute(buildRequest(url, params), new StrengthenAppParser());
    }

    public Long fetchLatestVersion(int resourceType, int type)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = NetworkConfig.getBaseUrl() + "resource/latestversion";
        final RequestParams params = new RequestParams();
        params.add("rtype", String.valueOf(resourceType));
        params.add("type", String.valueOf(type));

        final RequestExecutor<Long> executor = new RequestExecutor<>();
        // The Long is the response's version field, returned only when errno is 0. Otherwise the
        // parser throws.
        return executor.execute(buildRequest(url, params), new ResourceVersionParser());
    }
}
