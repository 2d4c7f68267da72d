/*
 * Converts the single-app detail JSON into one StrengthenAppStorage insert operation. Gson reads
 * the body straight into StrengthenAppInfo, whose inherited errno is checked, and parse failures
 * map to JSONException or IOException as in the other parsers. Unlike the list parser, it emits no
 * clear operation. It returns null instead of an operation when the app id is 0.
 */
package com.baidu.netdisk.strengthenapp.io.parser;

import android.content.ContentProviderOperation;

import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.strengthenapp.io.model.StrengthenAppInfo;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppStorage;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class StrengthenAppParser implements IApiResultParseable {

    private static final String TAG = "StrengthenAppParser";

    @Override
    public ContentProviderOperation parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseApp(response);
    }

    public ContentProviderOperation parseApp(ApiResponse response) throws JSONException, RemoteException, IOException {
        StrengthenAppInfo appInfo;
        try {
            final String content = response.getContent();

            final Gson gson = new Gson();
            appInfo = gson.fromJson(content, StrengthenAppInfo.class);
        } catch (JsonSyntaxException exception) {
            throw new JSONException(exception.getMessage());
        } catch (JsonIOException exception) {
            throw new IOException(exception.getMessage());
        } catch (JsonParseException exception) {
            throw new JSONException(exception.getMessage());
        } catch (IllegalArgumentException exception) {
            throw new JSONException(exception.getMessage());
        }

        // Checked before logging and before errno is read, since both dereference appInfo.
        if(appInfo == null){
            throw new JSONException("StrengthenAppParser JsonParser is null.");
        }

        Logger2.d(TAG,"StrengthenAppListResponse:"+appInfo);
        if (appInfo.errno != 0) {
            throw NetworkErrorHandler.createException(appInfo.errno, null, appInfo);
        }

        // An int field absent from the JSON keeps its default 0 after Gson parsing. A body without
        // an id, or with id 0, therefore yields null rather than an insert for app 0.
        if(appInfo.appId == 0){
            return null;
        }

        final StrengthenAppStorage appStorage = new StrengthenAppStorage();

        // The installed flag reflects the device at parse time and is stored as 1 or 0.
        final boolean isInstalled = AppUtils.isAppInstalled(BaseApplication.getContext(), appInfo.packageName);
        final ContentProviderOperation operation = appStorage.buildInsertOperation(
                appInfo.appId,
                appInfo.title,
                appInfo.desc,
                appInfo.content,
                appInfo.downloadUrl,
                appInfo.iconUrl,
                appInfo.packageName,
                appInfo.isRecommend,
                appInfo.isNew,
                appInfo.type,
                appInfo.size,
                appInfo.originalUrl,
                isInstalled ? 1 : 0
        );
        return operation;
    }
}
