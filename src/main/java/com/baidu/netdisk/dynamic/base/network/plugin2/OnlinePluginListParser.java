/*
 * Parses the online plugin list response: Gson maps the body to OnlinePluginListResponse, and each
 * plugin's extinfo string is then parsed into its extInfo. Failures become the checked exceptions
 * the network layer expects, and a nonzero errno raises RemoteException carrying the parsed
 * response.
 */
package com.baidu.netdisk.dynamic.base.network.plugin2;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.model.DynamicPluginExtInfo;
import com.baidu.netdisk.dynamic.base.network.response.OnlinePluginListResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 获取插件列表解析类
 */
public class OnlinePluginListParser implements IApiResultParseable {

    private static final String TAG = "OnlinePluginListParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }

    public OnlinePluginListResponse parseResponse(ApiResponse response) throws JSONException, RemoteException, IOException {
        OnlinePluginListResponse onlinePluginListResponse = null;
        try {
            String content = response.getContent();
            Logger2.d(TAG, " DP DBG  response:" + content);
            // Empty content makes Gson return null, which is reported below as a JSONException.
            onlinePluginListResponse = new Gson().fromJson(content, OnlinePluginListResponse.class);
            // Ext info is parsed per plugin; a bad extinfo string leaves that plugin's extInfo
            // null without failing the whole list.
            if(onlinePluginListResponse != null && onlinePluginListResponse.plugins != null){
                for(DynamicPlugin DynamicPlugin : onlinePluginListResponse.plugins){
                    resolveExtInfo(DynamicPlugin);
                }
            }
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (null == onlinePluginListResponse) {
            throw new JSONException("OnlinePluginListParser JsonParser is null.");
        }
        // Only errno 0 counts as success; e.g. errno 2 throws RemoteException(2, null, response)
        // even though the plugins were already parsed.
        if (onlinePluginListResponse.errno != 0) {
            throw new RemoteException(onlinePluginListResponse.errno, null, onlinePluginListResponse);
        }
        return onlinePluginListResponse;
    }

    private void resolveExtInfo(DynamicPlugin DynamicPlugin){
        if(DynamicPlugin == null){
            return;
        }
        DynamicPlugin.extInfo = DynamicPluginExtInfo.parse(DynamicPlugin.strExtInfo);
    }
}
