/*
 * Asks the server's getconfig fetch endpoint for a set of config keys and returns the parsed
 * entries. The constructor sets up the base network API with a fallback interceptor and, when the
 * server-config component is found, applies its cookie. fetchConfigs turns the key map into a JSON
 * object of key to integer, sends it as the "keys" parameter, and lets GetCfgConfigParser turn the
 * reply into ConfigResponse objects.
 */
package com.baidu.netdisk.config.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.component.base.applicationlike.ApplicationLikeHelper;
import com.baidu.netdisk.config.io.parser.GetCfgConfigParser;
import com.baidu.netdisk.config.io.response.ConfigResponse;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.serverconfig.base.ApiUrlProvider;
import com.baidu.netdisk.serverconfig.component.ServerConfigApplicationLike;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigApi extends BaseNetworkApi {
    private static final String TAG = "GetConfigApi";

    public GetConfigApi(String productUrl, String domain) {
        super(productUrl, domain, new DefaultFallbackInterceptor());
        // The component lookup can yield null; then no cookie is set and requests go out without
        // it.
        ServerConfigApplicationLike serverConfigAL = (ServerConfigApplicationLike) ApplicationLikeHelper.getComponentLike(AppContext.Companion.getContext().getApplicationContext(), ServerConfigApplicationLike.class.getSimpleName());
        Logger2.i(TAG, "ServerConfigApplicationLike:" + serverConfigAL);
        if (serverConfigAL != null) {
            setConfig(serverConfigAL.getServerConfigIoc().getCookie());
        }
    }

    public List<ConfigResponse> fetchConfigs(HashMap<String, String> keys) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // A null or empty map returns null, not an empty list, and makes no network call.
        if (keys == null || keys.size() == 0) {
            return null;
        }
        String url = ApiUrlProvider.getApiUrl()
                + String.format("getconfig?type=%s", "fetch");
        JSONObject jsonObject = new JSONObject();
        RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            String key = entry.getKey();
            // Each value must be a decimal integer string: {"a":"3"} becomes {"a":3}. A
            // non-numeric value throws NumberFormatException, which is unchecked and not among the
            // declared exceptions.
            int value = Integer.parseInt(entry.getValue());
            jsonObject.put(key, value);
        }

        params.add("keys", jsonObject.toString());
        RequestExecutor requestExecutor = new RequestExecutor();
        // The cast holds because GetCfgConfigParser.parseResponse returns the list produced by
        // parse.
        return (List<ConfigResponse>) requestExecutor.execute(requestWithFallback(url, params),
                new GetCfgConfigParser());
    }
}
